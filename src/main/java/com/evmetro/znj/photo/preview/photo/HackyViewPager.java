/*
 * Both touch overrides run the normal pager logic. If it throws IllegalArgumentException, the
 * event counts as not handled, so the pager neither intercepts nor consumes it; other exception
 * types still propagate.
 */
package com.evmetro.znj.photo.preview.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在可缩放图片外的 ViewPager: 多指缩放时系统 ViewPager 会抛出 "pointerIndex out of range", 这里吞掉这类异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the gesture with the child view.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event is dropped for the pager instead of crashing the screen.
            return false;
        }
    }
}
