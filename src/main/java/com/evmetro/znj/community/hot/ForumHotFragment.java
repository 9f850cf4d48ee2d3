/*
 * Shows the hot forum posts in a pull-to-refresh RecyclerView, or only the posts for one goods id
 * when the fragment is created with one. onCreate reads the goods id from the arguments and builds
 * the adapter and ForumHotPresenter, which registers itself with this view. initView then wires
 * the pull gestures, dividers and item clicks. The presenter reports results through
 * showAdContent, showPostContent and showContent, and hideLoading also ends the refresh animation.
 * Row actions from the adapter callback and event-bus events go to the presenter, which later
 * calls deleteShowItem or reloads.
 */
package com.evmetro.znj.community.hot;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

import butterknife.BindView;

public class ForumHotFragment extends LazyFragment<ForumHotCantract.Presenter>
        implements ForumHotCantract.View, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.ptr_recyclerview)
    PullToRefreshRecyclerView ptrRecyclerView;
    ForumHomeItemAdapter mAdapter;

    ComposeDividerItemDecoration composeDividerTop;
    ComposeDividerItemDecoration composeDividerNotop;

    ForumHotPresenter mPresenter;

    private RecyclerView mRecyclerView;
    private String goodsId = null;
    RewardPermissions mPermissions;

    /**
     * Stores the goods id under the same argument key that getBundle reads; null gives the plain
     * hot list.
     */
    public static ForumHotFragment newInstance(String goodsId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_goods_id", goodsId);
        ForumHotFragment fragment = new ForumHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // goodsId must be read before the presenter and adapter are set up with it; a non-empty
        // goods id sets the adapter's no-shield flag.
        getBundle();
        mAdapter = new ForumHomeItemAdapter(getContext(), 2);
        mPresenter = new ForumHotPresenter(getContext(), this);
        mPresenter.setGoodsId(goodsId);
        mAdapter.setNoNeedShield(!TextUtils.isEmpty(goodsId));
        mPermissions = new RewardPermissions();
    }

    /**
     * Expects the arguments bundle set by newInstance; if the key is absent, goodsId stays null.
     */
    public void getBundle() {
        Bundle bundle = getArguments();
        goodsId = bundle.getString("intent_key_goods_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_forum_focus;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Event codes 5, 6, 2, 1112 and 1113 all cause a full reload through getData. Code 1111
     * carries an Integer that updateShieldData applies to the adapter, after which the content or
     * empty view is chosen again.
     */
    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (event == null) {
            return;
        }
        switch (event.getEventCode()) {
            case 5:
            case 6:
                mPresenter.getData();
                break;
            case 2:
            case 1112:
            case 1113:
                mPresenter.getData();
                break;

            case 1111:
                if (null == mAdapter) {
                    break;
                }
                mPresenter.updateShieldData(mAdapter, (Integer) event.getData());
                showContentOrEmptyView();
                break;
            default:
                break;
        }
    }

    /**
     * The presenter's subscriptions are disposed before teardown so no result reaches a destroyed
     * view; the reward permission check is cancelled afterwards.
     */
    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
        mPermissions.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        // The listener is detached from the old RecyclerView; initView attaches a new one each
        // time the view is recreated.
        super.onDestroyView();
        ItemClickSupport.removeFrom(mRecyclerView);
    }

    private void initView() {
        mRecyclerView = ptrRecyclerView.getRefreshableView();
        // Pulling down goes through LazyFragment's prepareFetchData with true; pulling up calls
        // loadData(true), which asks for the page after the presenter's stored lastId.
        ptrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                prepareFetchData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.loadData(true);
            }
        });
        mAdapter.setCallBack(clickCallBack);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both decorations use 10dp dividers of the same colour, but the second has a null first
        // drawable. Only one is attached at a time: the two-sided one starts attached, and
        // showAdContent swaps them depending on whether ads are shown.
        composeDividerTop = new ComposeDividerItemDecoration(
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10f), 0, 0, 0xFFF5F5F5),
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10f), 0, 0, 0xFFF5F5F5));
        composeDividerNotop = new ComposeDividerItemDecoration((Drawable) null,
                DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10f), 0, 0, 0xFFF5F5F5));
        mRecyclerView.addItemDecoration(composeDividerTop);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Used for the first load and on retry; the presenter picks the posts-only or the
     * ads-plus-posts request by goods id.
     */
    @Override
    public void fetchData() {
        mPresenter.getData();
    }

    @Override
    protected void onRetryFetchData() {
        fetchData();
    }

    /**
     * Tapping a row passes that row's post to the reward permission check.
     */
    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        ForumDetailPostItemBean item = mAdapter.getItem(position);
        mPermissions.checkCartPermission(getContext(), item);
    }

    /**
     * Handles row actions raised by the adapter; each looks up the post by adapter position and
     * passes the work to the presenter.
     */
    ForumHomeItemAdapter.ClickCallBack clickCallBack = new ForumHomeItemAdapter.ClickCallBack() {
        @Override
        public void deleteComment(String id, int positionTag) {
            mPresenter.showDeleteDialog(id, positionTag);
        }

        @Override
        public void rewardClick(int position) {
            // When the user is not logged in, the login screen opens and no reward check is made.
            if (!LoginManager.checkLoginState()) {
                NavigationUtil.toLogin(getContext(), 1);
                return;
            }
            ForumDetailPostItemBean item = mAdapter.getItem(position);
            // Numeric ids become strings by concatenation with an empty string; the post's author
            // is the reward target and the post's id is the resource.
            RewardBean rewardBean = new RewardBean("" + item.getUid(), item.getUserName(), item.getImgUrl(), item.getSubject());
            rewardBean.setType(2);
            rewardBean.setResourceId("" + item.getId());
            rewardBean.setPositionTag(position);   //记住列表的位置，用于更新列表
            mPresenter.checkReward(rewardBean);
        }

        @Override
        public void shieldClick(int position) {
            ForumDetailPostItemBean item = mAdapter.getItem(position);
            // The presenter shows a confirmation dialog before blocking the post's author by uid.
            mPresenter.shieldUserDialog(getContext(), item.getUid());
        }
    };

    @Override
    public void showContent(List<ForumDetailPostItemBean> postItemBeanList, boolean isLoadMore) {
        // A first page goes in with addAll and a further page with appendAll; an empty further
        // page means no more posts and shows a toast.
        if (!isLoadMore) {
            mAdapter.addAll(postItemBeanList);
        } else {
            mAdapter.appendAll(postItemBeanList);
            if (ListUtils.isEmpty(postItemBeanList)) {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        super.showContentOrEmptyView();
    }

    @Override
    public void showAdContent(List<AdInfo> adInfoList) {
        // Both decorations are removed first so that exactly one is attached afterwards. With no
        // ads, the header is cleared and the two-sided divider is used; with ads, the header holds
        // them and the divider without a first drawable is used.
        mRecyclerView.removeItemDecoration(composeDividerTop);
        mRecyclerView.removeItemDecoration(composeDividerNotop);
        boolean isNoHasAd = ListUtils.isEmpty(adInfoList);
        mRecyclerView.addItemDecoration(isNoHasAd ? composeDividerTop : composeDividerNotop);
        mAdapter.setHeader(isNoHasAd ? null : adInfoList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only the combined ads-and-posts load calls this, always with a first page.
     */
    @Override
    public void showPostContent(List<ForumDetailPostItemBean> postItemBeanList) {
        mAdapter.addAll(postItemBeanList);
        super.showContentOrEmptyView();
    }

    @Override
    public void loadComplete() {
        ptrRecyclerView.onRefreshComplete();
    }

    @Override
    public void deleteShowItem(int position) {
        // Looks up the item at the position saved when the delete started, then removes that
        // object.
        ForumDetailPostItemBean item = mAdapter.getItem(position);
        mAdapter.remove(item);
    }

    @Override
    public void hideLoading() {
        // Also ends the pull-to-refresh animation, so a pull finishes whenever loading is hidden.
        super.hideLoading();
        loadComplete();
    }

    @Override
    protected boolean hasContent() {
        // Reports no content until onCreate has built the adapter; after that, any adapter item
        // counts.
        if (null == mAdapter) {
            return false;
        }
        return mAdapter.getItemCount() > 0;
    }
}
