/*
 * Advances the pager one page per interval by posting mScrollRunnable to a main-thread Handler.
 * The runnable reposts itself while mStarted is set and the adapter has more than one page. Every
 * path that restarts the timer goes through schedule(), which first removes any pending post, so
 * at most one post is queued. Touch, detach and attach only cancel or reschedule, while start()
 * and stop() own the mStarted flag.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager：start() 后每隔一段时间翻到下一页，手指按住时暂停
 */
public class BannerViewPager extends ViewPager {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long DEFAULT_INTERVAL = 4000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval = DEFAULT_INTERVAL;
    private boolean mStarted;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!mStarted || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            // Wraps around to the first page: with 5 pages, item 4 goes to (4 + 1) % 5 = 0, with
            // smooth scrolling.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            mHandler.postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动轮播
     */
    public void start() {
        mStarted = true;
        schedule();
    }

    /**
     * 停止自动轮播
     */
    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mScrollRunnable);
    }

    /**
     * 数据变了之后调用：页数够才继续轮播，并从头计时
     */
    public void update() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        schedule();
    }

    private void schedule() {
        // Removing first keeps a second post from doubling the page-turn rate.
        mHandler.removeCallbacks(mScrollRunnable);
        PagerAdapter adapter = getAdapter();
        if (mStarted && adapter != null && adapter.getCount() > 1) {
            mHandler.postDelayed(mScrollRunnable, mInterval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A finger down cancels the pending turn, and lifting or a cancel starts a fresh full
        // interval. The event still reaches ViewPager, so swiping works.
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mScrollRunnable);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }
}
