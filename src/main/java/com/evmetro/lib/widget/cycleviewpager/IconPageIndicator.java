/*
 * Shows one icon per page of a bound ViewPager in a horizontally scrolling row, and can advance
 * the pager on a timer. setViewPager registers the indicator as the pager's page-change listener
 * and builds the icons through notifyDataSetChanged, which reads the count from the adapter cast
 * to IconPagerAdapter. onPageSelected repaints the icons so only the current one uses the active
 * drawable, and every pager event is passed on to an optional listener. Auto-scroll is a delayed
 * message on PagerHandler that calls scrollToNextPage, which moves to the next page modulo the
 * count and posts the message again. Dragging cancels the pending message, and going back to idle
 * restarts it while isAutoScroll is set.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.lib.R;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {

    /**
     * Default auto-scroll interval in milliseconds, also used as the fallback when a value below
     * 1000 is given.
     */
    private static final int DELAY_TIME = 5000;

    /**
     * Base size in dp from which both indicator drawables are built.
     */
    private static final int DEFAULT_SIZE = 5;

    /**
     * Auto-scroll only starts when the page count exceeds this, so a single page never advances.
     */
    private static final int MIN_PAGE_COUNT = 1;

    private static final int MSG_WHAT_AUTO_SCROLL = 101;

    private static final boolean DEBUG = false;

    private long mIntervalTime = DELAY_TIME;

    private final LinearLayout mIndicatorLayout;

    private ViewPager mViewPager;

    private ViewPager.OnPageChangeListener mListener;

    private Drawable defaultDrawable;

    private Drawable activeDrawable;

    /**
     * Set by startAutoScroll when a message is posted; scrollToNextPage returns early without it,
     * and idle scroll-state events use it to decide whether to resume.
     */
    private boolean isAutoScroll;

    private Handler mPagerHandler;

    /**
     * Horizontal padding in pixels applied to each side of every icon, read from the spacing
     * attribute.
     */
    private int padding;

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setHorizontalScrollBarEnabled(false);

        // A Handler built without a Looper binds to the constructing thread's looper, so
        // scrollToNextPage later runs on that same thread.
        mPagerHandler = new PagerHandler(this);
        // set icon styles, such: padding, default color and active color
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconPageIndicator);
        try {
            int delayTime = typedArray.getInt(R.styleable.IconPageIndicator_delay_time, DELAY_TIME);
            // Values below 1000 ms fall back to DELAY_TIME; for example 800 becomes 5000, while
            // 3000 stays 3000.
            setIntervalTime(delayTime);

            padding = typedArray.getDimensionPixelSize(R.styleable.IconPageIndicator_spacing, 0);

            int defaultColor = typedArray.getColor(R.styleable.IconPageIndicator_default_color, Color.WHITE);
            int activeColor = typedArray.getColor(R.styleable.IconPageIndicator_active_color, Color.RED);

            defaultDrawable = makeDefaultDrawable(defaultColor);
            activeDrawable = makeActiveDrawable(activeColor);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }

        // add indicator layout
        mIndicatorLayout = new LinearLayout(context);
        // A HorizontalScrollView accepts a single direct child, so all icons go into this one
        // centered row.
        addView(mIndicatorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing, so its listener is not registered twice and the
        // icons are not rebuilt.
        if (mViewPager == view) {
            return;
        }

        if (mViewPager != null) {
            // Detaches from the previous pager so its page events no longer drive this indicator.
            mViewPager.removeOnPageChangeListener(this);
        }

        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            // The icon count comes from the adapter, so a pager without one is rejected.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        mViewPager = view;
        view.addOnPageChangeListener(this);
        // Runs after mViewPager is assigned, because notifyDataSetChanged reads the adapter
        // through it.
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        int count = 0;
        mIndicatorLayout.removeAllViews();
        // The adapter must implement IconPagerAdapter, otherwise this cast throws
        // ClassCastException.
        IconPagerAdapter adapter = (IconPagerAdapter) mViewPager.getAdapter();
        count = adapter.getIndicatorCount();
        for (int i = 0; i < count; i++) {
            Context context = getContext();
            ImageView view = new ImageView(context);
            view.setPadding(padding, 0, padding, 0);
            setImageDrawable(view, false);

            mIndicatorLayout.addView(view);
        }
        // Rebuilding resets both the pager and the icons to the first page; setCurrentItem also
        // hides the row when there are fewer than two icons.
        mViewPager.setCurrentItem(0);
        setCurrentItem(0);
        requestLayout();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // Binding has already reset the pager to page 0, so the requested start page is applied
        // afterwards.
        mViewPager.setCurrentItem(initialPosition);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        int childCount = mIndicatorLayout.getChildCount();
        // mark only the view at index(item) as selected, all others get the default style
        for (int i = 0; i < childCount; i++) {
            ImageView child = (ImageView) mIndicatorLayout.getChildAt(i);
            // The item is taken modulo the icon count, so with 4 icons item 6 lights icon 2.
            boolean isSelected = (i == (item % childCount));
            setImageDrawable(child, isSelected);
        }

        mIndicatorLayout.setVisibility(mIndicatorLayout.getChildCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // Icons are repainted before the event is passed on, so the forwarded listener sees an
        // up-to-date indicator.
        setCurrentItem(position);
        if (DEBUG) {
            Logger.d("onPageSelected position = %d", position);
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }

        // A user drag cancels the pending advance so the timer cannot move the page mid-swipe;
        // once idle again, the timer restarts with a full interval.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mPagerHandler.removeMessages(MSG_WHAT_AUTO_SCROLL);
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (isAutoScroll) {
                startAutoScroll();
            }
        }
    }

    /**
     * Set page switch interval time.
     *
     * @param intervalTime if intervalTime <1000, default intervalTime will DELAY_TIME;
     */
    public void setIntervalTime(long intervalTime) {
        if (intervalTime < 1000) {
            mIntervalTime = DELAY_TIME;
        } else {
            mIntervalTime = intervalTime;
        }
    }

    /**
     * start auto scroll, first scroll delay time is get from #{@link #setIntervalTime(long)}
     */
    public void startAutoScroll() {
        // Clears any pending message first, so repeated calls never stack messages and the
        // interval counts from this call.
        stopAutoScroll();
        if (getPageCount() > MIN_PAGE_COUNT) {
            isAutoScroll = true;
            mPagerHandler.sendEmptyMessageDelayed(MSG_WHAT_AUTO_SCROLL, mIntervalTime);
        }
    }

    public void stopAutoScroll() {
        if (mPagerHandler.hasMessages(MSG_WHAT_AUTO_SCROLL)) {
            isAutoScroll = false;
            mPagerHandler.removeMessages(MSG_WHAT_AUTO_SCROLL);
        }
    }

    private void scrollToNextPage() {
        // Ignores a message that arrives after auto-scroll was stopped.
        if (!isAutoScroll) {
            return;
        }

        int count = getPageCount();
        if (count > MIN_PAGE_COUNT) {
            int currentItem = mViewPager.getCurrentItem();
            // Wraps to the first page; with 3 pages and the current page 2, the next page is 0.
            int nextPage = (currentItem + 1) % count;
            if (DEBUG) {
                Logger.d("nextPage = %d", nextPage);
            }
            mViewPager.setCurrentItem(nextPage);
        }

        // Arms the next tick, which keeps the loop running until it is stopped.
        startAutoScroll();
    }


    private int getPageCount() {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        IconPagerAdapter adapter = (IconPagerAdapter) mViewPager.getAdapter();
        return adapter.getIndicatorCount();
    }

    private void setImageDrawable(ImageView view, boolean isSelected) {
        view.setImageDrawable(isSelected ? activeDrawable : defaultDrawable);
    }

    private Drawable makeDefaultDrawable(int color) {
        Context context = getContext();
        int size = DensityUtils.dpToPixel(context, DEFAULT_SIZE);
        return DrawableUtils.make(size, color);
    }

    private Drawable makeActiveDrawable(int color) {
        Context context = getContext();
        int radius = DensityUtils.dpToPixel(context, DEFAULT_SIZE);
        return DrawableUtils.makeRoundDrawable(color, 2 * radius, radius, radius);
    }

    private boolean isDebug() {
        return DEBUG;
    }

    private static class PagerHandler extends Handler {

        /**
         * A weak reference keeps a pending delayed message from holding the view, and through it
         * its Activity, in memory.
         */
        private WeakReference<IconPageIndicator> mIconPageIndicator;

        public PagerHandler(IconPageIndicator mv) {
            mIconPageIndicator = new WeakReference<IconPageIndicator>(mv);
        }

        private boolean isActive(Context context) {
            // Unwraps ContextWrapper layers until it reaches an Activity or a context that is not
            // a wrapper.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing();
            }
            // A context that is not an Activity counts as active whenever it is non-null.
            return context != null;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final IconPageIndicator iconPageIndicator = mIconPageIndicator.get();
            // Drops the message if the view was collected or its Activity is finishing; because
            // nothing posts again, the auto-scroll loop ends here.
            if (iconPageIndicator == null || !isActive(iconPageIndicator.getContext())) {
                return;
            }

            switch (msg.what) {
                case MSG_WHAT_AUTO_SCROLL: {
                    iconPageIndicator.scrollToNextPage();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
