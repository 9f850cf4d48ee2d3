/*
 * Lengthens this ViewPager's page-change animation by replacing its private scroller through
 * reflection. init reads ViewPager's private mScroller field and its static sInterpolator, builds
 * a BannerScroller with that interpolator, and writes it back into the field. If any reflective
 * step throws, the error is logged and the default scroller stays. BannerScroller swaps in its own
 * mDuration for scrolls that start exactly on a page boundary.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 分类ViewPager控件，设置Viewpager的切换动画时长为1秒钟
 */

public class CategoryViewPager extends ViewPager {

    private BannerScroller mScroller;

    public CategoryViewPager(Context context) {
        this(context, null);
    }

    public CategoryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        try {
            // These lookups depend on the support library's private field names; a missing field
            // throws and falls through to the catch.
            Field mFieldScroller = ViewPager.class.getDeclaredField("mScroller");
            Field mFieldInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            mFieldScroller.setAccessible(true);
            mFieldInterpolator.setAccessible(true);

            // Reuses ViewPager's own interpolator so that only the duration differs from the stock
            // behaviour.
            mScroller = new BannerScroller(getContext(), (Interpolator) mFieldInterpolator.get(this));
            mFieldScroller.set(this, mScroller);
        } catch (Exception e) {
            Log.e("CategoryViewPager", e.getMessage());
        }
    }

    private class BannerScroller extends Scroller {

        private int mDuration = 1000;

        public BannerScroller(Context context) {
            super(context);
        }

        public BannerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public BannerScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // getWidth() is the pager's width. A start on a page edge, e.g. startX 2160 with width
            // 1080, uses mDuration; a start mid-page, e.g. after a drag released at 1500, keeps
            // the duration ViewPager asked for.
            if (startX % getWidth() == 0) {
                super.startScroll(startX, startY, dx, dy, mDuration);
            } else {
                super.startScroll(startX, startY, dx, dy, duration);
            }
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The variant without a duration always uses mDuration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        /**
         * Changes the duration used by later page-boundary scrolls only.
         */
        public void setDuration(int duration) {
            this.mDuration = duration;
        }
    }
}
