/*
 * Vertical pull-to-refresh around a ScrollView, checking the scroll offset for the top and bottom
 * edges. It also passes every vertical scroll position to an optional listener.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView 的下拉刷新，可监听内容的纵向滚动
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    private OnScrollChangeListener mOnScrollChangeListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    public interface OnScrollChangeListener {
        /**
         * Receives the new vertical scroll offset in pixels.
         */
        void onScrollChange(int scrollY);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // Checked on every scroll, so the listener can be set or cleared at any time; only
                // the new top offset t is passed on.
                if (mOnScrollChangeListener != null) {
                    mOnScrollChangeListener.onScrollChange(t);
                }
            }
        };
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        if (child == null) {
            // Without a child there is nothing to scroll, so a pull from the bottom is allowed.
            return true;
        }
        // Ready once scrollY reaches the child's height minus the view's height; a child shorter
        // than the view always qualifies.
        return mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
    }
}
