/*
 * Shows forum posts that match a search keyword in a pull-to-refresh list, with the keyword taken
 * from the launching intent. onCreate builds the presenter, the adapter and the permission helper
 * before reading the keyword and building the view, because initView uses all of them and starts
 * the first fetch. Pulling down or retrying asks the presenter for the first page again, and
 * pulling up asks for the next page; each result comes back through showContent. Adapter callbacks
 * pass reward, delete and shield actions to the presenter, and event-bus events cause a reload or
 * a shield update.
 */
package com.evmetro.znj.community.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.search.widget.ResultTitleLayout;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

import butterknife.BindView;

public class ForumResultActivity extends BaseActivity<ForumResultContract.Presenter> implements ForumResultContract.View
        , ItemClickSupport.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    ForumResultPresenter mPresenter;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.title_layout)
    ResultTitleLayout titleLayout;

    private String keyword;
    private RecyclerView mRecyclerView;
    ForumHomeItemAdapter mAdapter;
    RewardPermissions mPermissions;
    /**
     * Each callback receives an adapter position and looks up the post with mAdapter.getItem, so
     * the position must still match the adapter's current contents.
     */
    ForumHomeItemAdapter.ClickCallBack clickCallBack = new ForumHomeItemAdapter.ClickCallBack() {
        @Override
        public void rewardClick(int position) {
            // A user who is not logged in is sent to login, and no reward is started.
            if (!LoginManager.checkLoginState()) {
                NavigationUtil.toLogin((BaseActivity) mContext, 1);
                return;
            }
            ForumDetailPostItemBean itemBean = mAdapter.getItem(position);
            // The numeric uid is turned into text (uid 42 becomes "42"), because checkReward later
            // parses it back to compare it with the logged-in user's id.
            RewardBean mData = new RewardBean("" + itemBean.getUid()
                    , itemBean.getUserName()
                    , itemBean.getImgUrl()
                    , itemBean.getSubject());
            // The bean is marked with type 2, and the post id is its resource id; the list
            // position is kept with it as a tag.
            mData.setType(2);
            mData.setResourceId("" + itemBean.getId());
            mData.setPositionTag(position);
            mPresenter.checkReward(mData);
        }

        @Override
        public void deleteComment(String pid, int position) {
            mPresenter.showDeleteDialog(pid, position);
        }

        @Override
        public void shieldClick(int position) {
            ForumDetailPostItemBean itemBean = mAdapter.getItem(position);
            mPresenter.shieldUserDialog(mContext, itemBean.getUid());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ForumResultPresenter(this, this);
        mAdapter = new ForumHomeItemAdapter(mContext, 2);
        mPermissions = new RewardPermissions();
        getBunble();
        initView();
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        if (eventBean == null) {
            return;
        }
        // Codes 2, 5, 6 and 1112 all reload through the presenter's getData; code 1111 carries an
        // Integer payload that is handed, with the adapter, to updateShieldData.
        switch (eventBean.getEventCode()) {
            case 2:
            case 5:
                mPresenter.getData();
                break;
            case 6:
            case 1112:
                mPresenter.getData();
                break;
            case 1111:
                // Shield updates change the adapter, so this case is skipped when there is no
                // adapter.
                if (mAdapter == null) {
                    return;
                }
                mPresenter.updateShieldData(mAdapter, (Integer) eventBean.getData());
                // Shielding can remove rows, so the content or empty view is checked again here.
                showContentOrEmptyView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's tracked subscriptions are dropped before the activity itself is torn
        // down.
        mPresenter.unSubscribe();
        super.onDestroy();
        mPermissions.cancel();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * The adapter receives the keyword as well as the title bar, then the list is set up with a
     * linear layout and a 10dp light-grey horizontal divider.
     */
    private void initView() {
        titleLayout.setType(2);
        titleLayout.setSearchKey(keyword);
        mAdapter.setKeyWord(keyword);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ComposeDividerItemDecoration dividerItemDecoration = new ComposeDividerItemDecoration(
                null, DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(mContext, 10), 0, 0, 0xFFF5F5F5));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mAdapter.setCallBack(clickCallBack);
        // The first page is requested only after the adapter and its listeners are attached.
        mPresenter.getPostList(keyword);
    }

    /**
     * Expects the intent extras to hold the keyword under "key_keyword", which
     * ForumSearchPresenter.toSearch puts there; the keyword is not checked for null.
     */
    private void getBunble() {
        Bundle bundle = getIntent().getExtras();
        keyword = bundle.getString("key_keyword");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_result);
    }

    @Override
    public void showContent(List<ForumDetailPostItemBean> data, boolean isRefresh) {
        // The presenter passes false for a first-page fetch and true for loadMore, so the first
        // page goes to addAll, and only later pages are appended.
        if (!isRefresh) {
            mAdapter.addAll(data);
        } else {
            mAdapter.appendAll(data);
            // An empty next page is shown as a "no more data" toast; an empty first page just
            // leads to the empty view.
            if (ListUtils.isEmpty(data)) {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        super.showContentOrEmptyView();
    }

    @Override
    public void deleteShowItem(int position) {
        // The item is looked up at the position captured when delete was requested, and then it is
        // removed by object.
        ForumDetailPostItemBean itemBean = mAdapter.getItem(position);
        mAdapter.remove(itemBean);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        ForumDetailPostItemBean itemBean = mAdapter.getItem(position);
        // The whole post is passed to the permission helper, which decides whether to open it.
        mPermissions.checkCartPermission(mContext, itemBean); //进入帖子详情
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        mPresenter.getPostList(keyword);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // loadMore uses the presenter's stored last-post id as its paging cursor, so this must
        // follow at least one non-empty page.
        mPresenter.loadMore(keyword);
    }

    @Override
    protected void onRetryFetchData() {
        mPresenter.getPostList(keyword);
    }

    @Override
    protected boolean hasContent() {
        // A list with zero items counts as no content, which decides whether the base class shows
        // the empty view.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh indicator, so that pulls in both directions end when
        // loading ends.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

}
