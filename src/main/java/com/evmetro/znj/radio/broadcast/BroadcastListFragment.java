/*
 * Base for the broadcast pull-to-refresh lists: subclasses supply the list view, adapter, recycler
 * id and request, and this class wires them together. onCreate builds the presenter and adapter
 * once, and onViewCreated attaches them to the subclass's view. Lazy fetchData, pull-down refresh
 * and the error view's retry all go through loadData. A subclass overrides one of the presenter's
 * show callbacks, which are left empty here, and passes the result to showData. mData keeps the
 * last page so that showErrorView can tell a failed first load from a failed refresh.
 */
package com.evmetro.znj.radio.broadcast;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.presenter.BroadcastPresenter;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;

import java.util.List;

/**
 * 广播页“广播”“直播”标签共用：下拉刷新的列表(头部是轮播广告、精选内容等)，加载与重试，无数据、出错的提示
 *
 * @param <I> 列表项
 * @param <D> 整页的数据，也是列表的头部
 */
public abstract class BroadcastListFragment<I, D> extends LazyFragment<BroadcastContract.Presenter> implements BroadcastContract.View,
        PullToRefreshBase.OnRefreshListener, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.error_view)
    ErrorView mErrorView;

    protected BroadcastPresenter mPresenter;
    protected RecyclerArrayAdapter<RecyclerView.ViewHolder, I, D, Void> mAdapter;
    /**
     * Stays null until showData receives the first page, and showErrorView uses that to choose its
     * error display.
     */
    protected D mData;
    private RecyclerView mRecyclerView;

    /**
     * 下拉刷新的列表
     */
    protected abstract PullToRefreshRecyclerView getPullRecyclerView();

    protected abstract RecyclerArrayAdapter<RecyclerView.ViewHolder, I, D, Void> createAdapter();

    /**
     * 列表的 id，点击时用来区分列表和头部里的子列表
     */
    protected abstract int getRecyclerId();

    /**
     * 请求本页的数据
     */
    protected abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BroadcastPresenter(this);
        // Created once per fragment instance and reattached to the list each time onViewCreated
        // runs.
        mAdapter = createAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getPullRecyclerView returns the subclass's bound view field, which must already be
        // non-null here.
        mRecyclerView = getPullRecyclerView().getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setId(getRecyclerId());
        getPullRecyclerView().setOnRefreshListener(this);
        // Only pulling down from the top triggers onRefresh, and there is no pull-up paging.
        getPullRecyclerView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        // Retry first shows the loading state and then requests again, so the result returns
        // through the same show callback as a normal load.
        mErrorView.setData(ErrorData.builder()
                .setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        loadData();
                    }
                }), null);
    }

    @Override
    public void fetchData() {
        loadData();
    }

    /**
     * 数据到达：都为空时显示空页面，否则列表显示 items，头部显示 data
     */
    protected void showData(D data, List<I> items, boolean empty) {
        mData = data;
        // The spinner is stopped before the empty check so that it also ends on the empty path.
        getPullRecyclerView().onRefreshComplete();
        if (empty) {
            mErrorView.showEmptyView();
            return;
        }
        // Items fill the list body and the page becomes the header, so the header is shown only
        // for a non-empty page.
        mAdapter.addAll(items);
        mAdapter.setHeader(data);
        mErrorView.showNormalView();
    }

    @Override
    public void showContent(GbFMItem content) {

    }

    @Override
    public void showBackContent(GbFMItemBack contentBack) {

    }

    @Override
    public void showTvContent(GbFMTV tv) {

    }

    @Override
    public void showErrorView() {
        // If a page is already shown, the failure keeps that content and adds a top notice; if no
        // page has loaded yet, the whole view switches to the network error page.
        if (mData != null) {
            mErrorView.showTopNetErrorView(0);
        } else {
            mErrorView.showNetErrorView();
        }
        if (getPullRecyclerView() != null) {
            getPullRecyclerView().onRefreshComplete();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadData();
    }

    @Override
    public void onDestroy() {
        // The field is still null if onViewCreated never ran, and in that case there is no click
        // support to remove.
        if (mRecyclerView != null) {
            ItemClickSupport.removeFrom(mRecyclerView);
        }
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
