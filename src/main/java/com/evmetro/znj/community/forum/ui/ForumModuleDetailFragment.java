/*
 * Shows one paged list of posts inside the forum module detail screen, with the list kind set by
 * an index argument. It borrows the host activity's ForumPresenter and, for index 1, 2 or 3,
 * registers itself as that presenter's latest-published, last-reply or recommend view. Pulling at
 * the bottom asks the presenter for page curPage. The presenter answers through showContent,
 * resetCurPageSize and deleteShowItem. An event-bus code of 1111 updates shield data in the
 * adapter. Row clicks pass the post to RewardPermissions. The adapter's callbacks cover rewarding
 * the author, deleting a post and shielding a user, each routed to the presenter.
 */
package com.evmetro.znj.community.forum.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ForumModuleDetailFragment extends BaseFragment<ForumContract.Presenter> implements ForumContract.ChildView, ItemClickSupport.OnItemClickListener {

    /**
     * Page size sent with every getNextPagePost request.
     */
    private static final int PAGESIZE = 10;
    private ForumHomeItemAdapter mAdapter;
    @BindView(R.id.ptr_recyclerview)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.nodata)
    TextView nodata;
    private ForumPresenter mPresenter;
    /**
     * 1-based number of the next page to request; only showContent advances it, and only
     * resetCurPageSize sets it back to 1.
     */
    private int curPage = 1;
    /*帖子数据来源*/
    private int mPostIndex ;
    private RecyclerView mRecyclerView;
    RewardPermissions mPermissions;//领取权限证明

    /**
     * The index is stored under the same key that onCreate reads back.
     */
    public static Fragment newInstance(int idx) {
        ForumModuleDetailFragment f = new ForumModuleDetailFragment();

        Bundle args = new Bundle();
        args.putInt("forum_post_kind_index", idx);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a ForumModuleDetailActivity or this cast throws; every page of that
        // activity shares the one presenter.
        mPresenter = (ForumPresenter) ((ForumModuleDetailActivity)getActivity()).getPresenter();
        mPermissions =new RewardPermissions();
        Bundle b = getArguments();
        // getArguments is dereferenced, so the fragment must be built through newInstance; a
        // missing key reads as 0.
        mPostIndex = b.getInt("forum_post_kind_index");
        if(mPresenter!=null){
            // An index outside 1 to 3, including the 0 default, matches no case, so this page is
            // registered under no view slot.
            switch(mPostIndex){
                case 1:
                    mPresenter.setLatestPublishView(this);
                    break;
                case 2:
                    mPresenter.setLastReplyView(this);
                    break;
                case 3:
                    mPresenter.setRecommendView(this);
                    break;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_forum_latest_published;
    }
    @Override
    public boolean isRegisterEventBus() {
        return true; }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (event == null) {
            return;
        }
        int processType = event.getEventCode();
        switch (processType) {
            // Code 1111 must carry an Integer, or the cast throws. Before onViewCreated the
            // adapter is null and the event is ignored. After the presenter edits the adapter, the
            // empty-text view follows the adapter's remaining items.
            case 1111:
                if(mAdapter==null)return;
                mPresenter.updateShieldData(mAdapter,(Integer) event.getData());
                nodata.setVisibility(ListUtils.isEmpty(mAdapter.getAll()) ? View.VISIBLE : View.GONE);
                break;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new ForumHomeItemAdapter(getContext(), 1);
        // PULL_FROM_END allows only a pull at the bottom, so the refresh listener acts as
        // load-more.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Two horizontal dividers, 5dp and 10dp high, are built in the same colour and combined by
        // ComposeDividerItemDecoration.
        mRecyclerView.addItemDecoration(new ComposeDividerItemDecoration(
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 5), 0, 0, 0xFFF5F5F5),
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5)
        ));
        mAdapter.setCallBack(clickCallBack);
        mRecyclerView.setAdapter(mAdapter);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The current curPage is requested; the counter is advanced later in showContent,
                // once a result arrives.
                mPresenter.getNextPagePost(mPostIndex+"",curPage,PAGESIZE);
            }
        });
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    @Override
    public void resetCurPageSize() {
        curPage = 1;
    }

    @Override
    public void showContent(List<ForumDetailPostItemBean> data,boolean isFixedTopAdd) {
        // A result can arrive after the view is destroyed and the bound view is null; it is then
        // dropped.
        if(mPtrRecyclerView==null)return;
        // The pull indicator is stopped first, so it also ends when the page comes back empty.
        mPtrRecyclerView.onRefreshComplete();
        // When isFixedTopAdd is true, results go to appendAll and an empty page shows the
        // no-more-data toast. Otherwise they go to addAll, and the no-data text shows when that
        // list is empty.
        if (isFixedTopAdd) {
            mAdapter.appendAll(data);
            if (ListUtils.isEmpty(data)) {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        } else {
            mAdapter.addAll(data);
            nodata.setVisibility(ListUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
        }
        // Example: curPage 1 and a page of 10 posts gives 2, so the next pull asks for page 2. An
        // empty page leaves the counter alone, so the same page is asked for again.
        if (!ListUtils.isEmpty(data)) {
            curPage++;
        }
        Logger.d("curPage =" + curPage);
    }

    @Override
    public void deleteShowItem(int position) {
        ForumDetailPostItemBean bean =mAdapter.getItem(position);
        mAdapter.remove(bean);
    }

    @Override
    public void onDestroyView() {
        // Presenter subscriptions, the recycler's click support and any pending permission check
        // are all torn down with the view, not in onDestroy.
        mPresenter.unSubscribe();
        ItemClickSupport.removeFrom(mRecyclerView);
        mPermissions.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // The click result depends on checkCartPermission in RewardPermissions; this method only
        // looks up the clicked post.
        ForumDetailPostItemBean item = mAdapter.getItem(position);
        mPermissions.checkCartPermission(getContext(),item);
    }
    /**
     * Installed on the adapter in onViewCreated, before the adapter is attached to the list.
     */
    ForumHomeItemAdapter.ClickCallBack clickCallBack=new ForumHomeItemAdapter.ClickCallBack() {
        @Override
        public void rewardClick(int position) {
            // A user who is not logged in is sent to the login screen, and no reward is built.
            if (!LoginManager.checkLoginState()) {
                NavigationUtil.toLogin(ForumModuleDetailFragment.this.getContext(), 1);
                return;
            }
            ForumDetailPostItemBean bean = mAdapter.getItem(position);
            // The reward targets the post's author. Type 2 and the post id mark the resource, and
            // the position tag ties the result back to this row.
            RewardBean rewardBean = new RewardBean(bean.getUid() + "", bean.getUserName(), bean.getImgUrl(), bean.getSubject());
            rewardBean.setType(2);
            rewardBean.setResourceId(bean.getId() + "");
            rewardBean.setPositionTag(position);
            mPresenter.checkReward(getContext(), rewardBean);
        }

        @Override
        public void deleteComment(String forumPostId, int position) {
            // mPostIndex is passed so the presenter can tell which list kind the deleted post
            // belongs to.
            mPresenter.showDeleteDialog(mPostIndex,getContext(), forumPostId, position);
        }

        @Override
        public void shieldClick(int position) {
            ForumDetailPostItemBean bean = mAdapter.getItem(position);
            mPresenter.shieldUserDialog(getContext(),bean.getUid());
        }
    };
}
