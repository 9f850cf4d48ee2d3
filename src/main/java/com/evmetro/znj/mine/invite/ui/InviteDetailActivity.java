/*
 * Invite detail screen with a pull-to-refresh list of invited users, a header line showing the
 * total invite count, and an empty-state view. The presenter loads data and calls back into
 * showNumContent and showListContent. Pulling down resets the page and reloads, pulling up asks
 * for more, and hideLoading ends the refresh animation. After each list change and at the end of
 * each load the empty view is checked again against the adapter; the link button opens the
 * copy-link screen.
 */
package com.evmetro.znj.mine.invite.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.invite.adapter.InviteDetailAdapter;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 邀请明细
 */

public class InviteDetailActivity extends BaseActivity<InviteDetailContract.Presenter> implements InviteDetailContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.invite_detail_ptr_recyclerview)
    PullToRefreshRecyclerView ptrfreshRecyclerView;
    @BindView(R.id.invite_detail_total_tv)
    TextView mTotalNums;
    @BindView(R.id.rel_empty)
    View mEmptyView;
    @BindView(R.id.empty_tv)
    TextView emptyText;

    RecyclerView mRecyclerView;
    InviteDetailAdapter mAdapter;
    InviteDetailPresenter mPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and presenter are created before initView, which attaches the adapter and
        // calls getData.
        mAdapter = new InviteDetailAdapter(mContext);
        mPresenter = new InviteDetailPresenter(this, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter's subscriptions before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private void initView() {
        toolBar.setTitle(R.string.invite_detail);
        emptyText.setText(mContext.getString(R.string.invite_empty_text));
        // The layout manager and adapter go on the inner RecyclerView, while the refresh callbacks
        // go on the pull-to-refresh wrapper.
        mRecyclerView = ptrfreshRecyclerView.getRefreshableView();
        ptrfreshRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Called before any data arrives, so the empty view shows until the first load fills the
        // adapter.
        showOrHideEmptyView();
        mPresenter.getData();
    }

    private void showOrHideEmptyView() {
        // The empty view is hidden only when the adapter reports items and its backing list is
        // non-null and non-empty; otherwise it is shown.
        if (mAdapter.getItemCount() > 0 && !ListUtils.isEmpty(mAdapter.getAll()) && mAdapter.getAll().size() > 0)
            mEmptyView.setVisibility(View.GONE);
        else
            mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The page is reset first so that getData requests the first page.
        mPresenter.reSetPage();
        mPresenter.getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mPresenter.loadMoreData();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the refresh indicator for either pull direction and checks the empty view again,
        // since a load may end with no new items.
        ptrfreshRecyclerView.onRefreshComplete();
        showOrHideEmptyView();
    }

    @Override
    public void showNumContent(RewardTotalBean rewardTotalBean) {
        // A missing bean or an empty count leaves the header text unchanged.
        if (rewardTotalBean == null || TextUtils.isEmpty(rewardTotalBean.getInvitationNum()))
            return;
        String nums = rewardTotalBean.getInvitationNum();
        String numString = String.format(mContext.getString(R.string.invite_detail_header), nums);
        // Only the count inside the formatted header is styled, at dp_21 size and in red.
        SpannableStringBuilder ssb = Util.setColorSpannable(numString, nums, Util.getDimensionPixelSize(R.dimen.dp_21), Util.resolveColor(R.color.color_e52f17_red), false);
        mTotalNums.setText(ssb);
    }

    @Override
    public void showListContent(List<RecommonedBean> list, boolean isFlag) {
        // isFlag chooses addAll when it is false and appendAll when it is true.
        if (!isFlag) {
            mAdapter.addAll(list);
        } else {
            mAdapter.appendAll(list);
        }
        showOrHideEmptyView();
    }

    @OnClick(R.id.invite_detail_link)
    public void jumpLink() {
        NavigationUtil.toCopyLink(mContext);
    }
}
