/*
 * Shows a user's community replies in a list that loads more when pulled up, with an empty-state
 * label when there are none. The parent gives it the first page through setData, which replaces
 * the stored list and sets the page counter to 1. Each pull from the end asks the presenter for
 * the next page, and showNextPage appends that page and advances the counter only when the page
 * has items. Empty-state visibility comes from mReplyList both in onViewCreated and in setData, so
 * whichever runs last decides it.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.adapter.CommunityReplyAdapter;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

import butterknife.BindView;

public class MyPageCommunityReplyFragment extends BaseFragment<MainPageContract.Presenter> implements MainPageContract.CommunityReplyView {

    @BindView(R.id.my_page_recycler)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.my_page_nodata)
    TextView nodata;

    private RecyclerView mRecycler;
    private CommunityReplyAdapter mAdapter;
    private MainPageContract.Presenter mPresenter;
    /**
     * Keeps only the first page given to setData; later pages are sent straight to the adapter.
     */
    private List<ReplyItemBean> mReplyList;
    /**
     * The last page number loaded; it is 0 until setData sets it to 1.
     */
    private int mCurrentPage;
    /**
     * Set by MyPageCommunityFragment.setReplyFragment; setNum reports counts through it.
     */
    private MyPageCommunityFragment parent;

    public static MyPageCommunityReplyFragment newInstance() {
        MyPageCommunityReplyFragment fragment = new MyPageCommunityReplyFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_page_post_and_reply_content;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        super.setPresenter(presenter);
        this.mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only from a pull at the end of the list; there is no pull-to-refresh from
        // the top.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, after setData has set the counter to 1 this asks for page 2, and
                // the counter becomes 2 only if that page has items.
                loadPage(mCurrentPage + 1);
            }
        });
        mRecycler = mPullToRefreshRecyclerView.getRefreshableView();
        mAdapter = createAdapter();
        mRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Adds a 10dp divider, converted to pixels for the screen density, between reply items.
        Drawable divider = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 10), 0, 0, 0xFFF5F5F5);
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(divider, null);
        mRecycler.addItemDecoration(decoration);
        mRecycler.setAdapter(mAdapter);
        // Compares the profile's uid with the logged-in user's uid to pick which empty-state text
        // to show.
        nodata.setText(mPresenter.getUid() == LoginManager.getUid() ? "还没有发布过动态" : "TA还没有发布过动态");
        // A null list counts as empty here: the label is shown and the list is hidden.
        nodata.setVisibility(ListUtils.isEmpty(mReplyList) ? View.VISIBLE : View.GONE);
        mRecycler.setVisibility(ListUtils.isEmpty(mReplyList) ? View.GONE : View.VISIBLE);
    }

    public void setData(List<ReplyItemBean> list) {
        mReplyList = list;
        // Passing false replaces the adapter's contents; showNextPage passes true to add pages
        // after the first.
        mAdapter.setData(mReplyList, false);
        if (nodata != null) {
            // Null checks let this run whether or not the views have been bound yet.
            nodata.setVisibility(ListUtils.isEmpty(mReplyList) ? View.VISIBLE : View.GONE);
        }
        if (mRecycler != null) {
            mRecycler.setVisibility(ListUtils.isEmpty(mReplyList) ? View.GONE : View.VISIBLE);
        }
        // Sets the counter to 1 so the next pull asks for page 2.
        mCurrentPage = 1;
    }

    protected void loadPage(int page) {
        mPresenter.getMainPageCommunityReply(page, this);
    }

    protected CommunityReplyAdapter createAdapter() {
        // A protected hook that subclasses can override to use a different adapter; onViewCreated
        // calls it once.
        return new CommunityReplyAdapter();
    }

    public MyPageCommunityFragment getParent() {
        return parent;
    }

    public void setParent(MyPageCommunityFragment parent) {
        this.parent = parent;
    }

    @Override
    public void showNextPage(List<ReplyItemBean> list) {
        if (!ListUtils.isEmpty(list)) {
            // Only the adapter gets the new page; mReplyList still holds just the first page.
            mAdapter.setData(list, true);
            mCurrentPage++;
        } else {
            // When the page is empty the counter stays where it is and a "no more data" toast is
            // shown.
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        // Runs after either branch so the pull indicator never stays visible.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showWhenError() {
        // On error the counter does not change, so the next pull asks for the same page again.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    public void setNum(int num) {
        // Updates the parent's reply tab label and needs setParent to have been called first.
        getParent().setReplyNum(num);
    }

    @Override
    public void showLoading() {
        // The progress helper is inherited and may be null, so it is checked before use.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(getContext(), false);
        }
    }

}
