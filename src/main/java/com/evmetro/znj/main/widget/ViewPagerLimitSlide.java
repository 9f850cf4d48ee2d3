/*
 * Adds a switch that stops this ViewPager from paging by touch. While it is on, the pager neither
 * intercepts nor consumes touch events, so gestures stay with its children or fall back to its
 * parent. With the flag off, every touch method defers to ViewPager unchanged.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可限制子View是否能滑动的ViewPager
 */

public class ViewPagerLimitSlide extends ViewPager {

    private boolean isLimitSlide = false;// 是否限制滑动, false表示能滑动

    public ViewPagerLimitSlide(Context context) {
        super(context);
    }

    public ViewPagerLimitSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否限制VIewPager的子View滑动
     */
    public void setLimitSlide(boolean isLimitSlide) {
        this.isLimitSlide = isLimitSlide;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isLimitSlide) {
            // While limited, each dispatched event clears any earlier request to disallow
            // interception, so ancestors may intercept again.
            getParent().requestDisallowInterceptTouchEvent (false);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isLimitSlide) {
            // Not intercepting leaves the gesture with the children.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isLimitSlide) {
            // Not consuming lets the event fall back to the parent's handling.
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
