/*
 * A SwipeRefreshLayout that stops intercepting a drag when it moves far enough sideways, or at all
 * while the refresh flag is off, so the child view gets those moves instead of the pull-to-refresh
 * gesture. ACTION_DOWN records the start x, and each later ACTION_MOVE is measured against that
 * start.
 */
package com.evmetro.znj.common.html5.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tencent.smtt.sdk.WebView;

/**
 * 增加左右滑动与上下拉刷新控件冲突
 */

public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {
    private float mPrevX;
    private WebView viewGroup;
    /**
     * Defaults to false, so until setMyRefresh(true) is called every ACTION_MOVE returns false
     * here and pull-to-refresh is never intercepted.
     */
    private  boolean isRefresh = false;
    private int mTouchSlop;

    public WebView getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(WebView viewGroup) {
        this.viewGroup = viewGroup;
    }



    public void setMyRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
         mTouchSlop = configuration.getScaledTouchSlop();
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
         mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only updated on ACTION_DOWN, so each move is compared with the gesture's
                // starting x, not the previous move.
                mPrevX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // The margin is 60 pixels beyond the scaled touch slop: with a slop of 24 px,
                // horizontal travel above 84 px stops interception for this move.
                if (xDiff > mTouchSlop+60) {
                    return false;
                }

                if(!isRefresh){
                    return false;
                }
        }

        // ACTION_DOWN and other actions reach the base class, so it can still track the gesture it
        // may later intercept.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
