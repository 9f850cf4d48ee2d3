/*
 * A ViewPager that stops taking touches from registered views while it is on its first page.
 * Callers register views with addIgnoredView. For each event, onInterceptTouchEvent checks the
 * touch point against those views' hit rectangles. On page 0, a touch inside one of them goes to
 * the children instead of starting a swipe. On other pages, or outside those views, the normal
 * ViewPager interception applies.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SlideViewPager extends ViewPager {

    private float mLastMotionX;
    private float mLastMotionY;
    private int mTouchSlop;
    /**
     * Views whose area is excluded from swipe interception on the first page; addIgnoredView keeps
     * the list free of duplicates.
     */
    private List<View> mIgnoredViews = new ArrayList<>();

    public SlideViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SlideViewPager(Context context) {
        super(context);
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Stops at the first view whose rectangle holds the point, and gives false for an empty list.
     * getHitRect reports bounds in the view's parent coordinates, while getX/getY are relative to
     * this pager.
     */
    private boolean isInIgnoredView(MotionEvent event) {
        Rect rect = new Rect();
        for (View v : mIgnoredViews) {
            v.getHitRect(rect);
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isInIgnoredView(event) && getCurrentItem() == 0) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    public void addIgnoredView(View v) {
        if (!mIgnoredViews.contains(v)) {
            mIgnoredViews.add(v);
        }
    }

    public void removeIgnoredView(View v) {
        mIgnoredViews.remove(v);
    }

    public void clearIgnoredViews() {
        mIgnoredViews.clear();
    }
}
