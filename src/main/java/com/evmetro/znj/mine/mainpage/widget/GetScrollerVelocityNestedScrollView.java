/*
 * Extends NestedScrollView with two hooks. fling stores the requested vertical velocity in a field
 * before the normal fling starts. Every scroll-position change is forwarded, after the parent has
 * handled it, to one optional listener whose callback receives this subclass type rather than a
 * plain NestedScrollView.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 记录最近一次抛动速度的 NestedScrollView，滚动时回调自己的监听(回调参数为本类)
 */
public class GetScrollerVelocityNestedScrollView extends NestedScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Holds at most one listener: a later setOnScrollChangeListener call replaces it, and null
     * turns forwarding off.
     */
    private OnScrollChangeListener mScrollChangeListener;
    private int mScrollerVelocity;

    public GetScrollerVelocityNestedScrollView(Context context) {
        super(context);
    }

    public GetScrollerVelocityNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetScrollerVelocityNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    @Override
    public void fling(int velocityY) {
        mScrollerVelocity = velocityY;
        super.fling(velocityY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
