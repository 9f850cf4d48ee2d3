/*
 * Base class for list pages that reload on pull-down and load more on pull-up, built on
 * LazyFragment. onViewCreated sets up the pull-to-refresh widget's inner RecyclerView with a
 * layout manager, an optional decoration, the subclass adapter and item clicks. Pull-down calls
 * prepareFetchData(true), so the first page is fetched again. Pull-up calls fetchData directly.
 * hideLoading also ends the refresh animation, and hasContent counts adapter items so the page can
 * choose between content, empty and error views. onDestroyView detaches click support before the
 * view goes.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;

import butterknife.BindView;

/**
 * 可上下拉刷新的列表页: 布局里有 id 为 recycler_view 的 PullToRefreshRecyclerView,
 * 适配器和分割线由子类给出({@link #createListAdapter()}, {@link #createItemDecoration()}).
 */
public abstract class BaseRecyclerViewFragment<T extends BasePresenter> extends LazyFragment<T>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.recycler_view)
    protected PullToRefreshRecyclerView mPtrRecyclerView;
    /**
     * The list inside mPtrRecyclerView; it is set in onViewCreated and cleared in onDestroyView.
     */
    protected RecyclerView mRecyclerView;
    /**
     * Outlives the view: it is created only while null, so a rebuilt view gets the same adapter
     * and the items it already holds.
     */
    protected RecyclerArrayAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPtrRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(makeLayoutManager());
        // A null decoration from the subclass means the list has no divider.
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        if (mAdapter == null) {
            mAdapter = createListAdapter();
        }
        mRecyclerView.setAdapter(mAdapter);
        // Clicks are routed to onItemClicked. The support is removed again in onDestroyView.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    /**
     * 列表的布局方式, 默认纵向线性
     */
    protected RecyclerView.LayoutManager makeLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    protected abstract RecyclerArrayAdapter createListAdapter();

    /**
     * Does nothing here; a subclass overrides it to load a page. Pull-up calls it, and so does
     * LazyFragment's gate.
     */
    @Override
    public void fetchData() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // forceUpdate lets it run even though data was loaded once. It still does nothing while
        // the page is not visible or its view is not ready.
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Calls fetchData directly, which skips LazyFragment's visibility and already-loaded
        // checks.
        fetchData();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    }

    @Override
    protected boolean hasContent() {
        // A null adapter and an adapter with zero items both count as no content.
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The widget field can be null when hideLoading arrives without a bound view.
        if (mPtrRecyclerView != null) {
            mPtrRecyclerView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // Click support is detached before the field is cleared and before the parent tears the
        // view down.
        if (mRecyclerView != null) {
            ItemClickSupport.removeFrom(mRecyclerView);
            mRecyclerView = null;
        }
        super.onDestroyView();
    }
}
