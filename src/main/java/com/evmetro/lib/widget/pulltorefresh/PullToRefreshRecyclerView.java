/*
 * Puts a RecyclerView inside the PullToRefreshBase header and footer drag logic and tells the base
 * when the list sits at either edge. A list with no adapter or no items counts as being at both
 * edges, so pulling still works on a blank page. The reset and pull-to-refresh hooks keep the base
 * behaviour, then report to the single optional OnUserInteractListener.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView 的下拉刷新 / 上拉加载更多
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    private OnUserInteractListener mOnUserInteractListener;

    public interface OnUserInteractListener {
        /** 头部 / 尾部收回了 */
        void toResetPosition();

        /** 开始从顶部下拉 */
        void startPullDown();
    }

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        // View's constructor reads android:id from attrs, so without clearing it the inner list
        // would carry the same id as this wrapper.
        recyclerView.setId(View.NO_ID);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        // Direction -1 asks whether the list can scroll up; false means the first row is already
        // at the top.
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        // Direction 1 asks whether the list can scroll down; false means the last row is already
        // fully shown.
        return !mRefreshableView.canScrollVertically(1);
    }

    public void setOnUserInteractListener(OnUserInteractListener listener) {
        mOnUserInteractListener = listener;
    }

    /**
     * 头部是否露在外面（正在下拉或正在刷新）
     */
    public boolean isHeadViewVisible() {
        // A negative scroll means the wrapper is shifted down with the header showing, for example
        // -80 while the header is pulled out 80 px.
        return getScrollY() < 0;
    }

    @Override
    protected void onReset() {
        super.onReset();
        if (mOnUserInteractListener != null) {
            mOnUserInteractListener.toResetPosition();
        }
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        // A pull from the end (load more) does not notify the listener; only a pull from the top
        // reports startPullDown.
        if (mOnUserInteractListener != null && getCurrentMode() == Mode.PULL_FROM_START) {
            mOnUserInteractListener.startPullDown();
        }
    }
}
