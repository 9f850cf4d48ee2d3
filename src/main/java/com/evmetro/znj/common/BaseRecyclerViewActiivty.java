/*
 * Base for list screens: after BaseActivity sets the layout and binds views, it wires the
 * pull-to-refresh list, its layout manager, an optional divider, the subclass adapter, and
 * item-click support. hasContent is based on the adapter's item count, so an empty list lets the
 * base page-state logic show the error or empty page, while a filled list keeps its rows visible.
 * The click support attached here is detached in onDestroy.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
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
 * 可上下拉刷新的列表页面: 布局里有 id 为 recycler_view 的 PullToRefreshRecyclerView,
 * 适配器和分割线由子类给出({@link #createListAdapter()}, {@link #createItemDecoration()}).
 */
public abstract class BaseRecyclerViewActiivty<T extends BasePresenter> extends BaseActivity<T>
        implements PullToRefreshBase.OnRefreshListener2<RecyclerView>, ItemClickSupport.OnItemClickListener {

    /**
     * Filled by ButterKnife inside BaseActivity.onCreate, so it can only be used after
     * super.onCreate.
     */
    @BindView(R.id.recycler_view)
    protected PullToRefreshRecyclerView mPtrRecyclerView;
    protected RecyclerView mRecyclerView;
    protected RecyclerArrayAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: before this call the layout is not set and mPtrRecyclerView is still
        // null.
        super.onCreate(savedInstanceState);
        mPtrRecyclerView.setOnRefreshListener(this);
        // The inner RecyclerView that the pull-to-refresh wrapper scrolls.
        mRecyclerView = mPtrRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(makeLayoutManager());
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // A subclass may return null to get no divider.
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mAdapter = createListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Attaches a click helper to the RecyclerView; it is removed again in onDestroy.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    }

    /**
     * 列表的布局方式, 默认纵向线性
     */
    protected RecyclerView.LayoutManager makeLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected abstract RecyclerView.ItemDecoration createItemDecoration();

    protected abstract RecyclerArrayAdapter createListAdapter();

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    }

    @Override
    protected boolean hasContent() {
        // Example: 0 items after a failed first load count as no content, so the error page shows;
        // with 5 items loaded, the list stays and only the error prompt appears.
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onDestroy() {
        if (mRecyclerView != null) {
            // Detached before super.onDestroy runs.
            ItemClickSupport.removeFrom(mRecyclerView);
        }
        super.onDestroy();
    }
}
