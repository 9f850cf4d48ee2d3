/*
 * Tab strip for live lists that asks an optional listener first whenever a tab is tapped. The
 * listener returns true to take over the tap, so the strip does not move to that page; with no
 * listener every tap is left unhandled.
 */
package com.evmetro.znj.broadcast.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evmetro.znj.broadcast.radio.widget.PagerSlidingTabStrip;

/**
 * 直播列表的标签栏：点击标签前先交给 {@link OnTabClickListener}，它返回 true 时不切页（如跳转外链的频道）。
 */
public class LivePagerSlidingTabStrip extends PagerSlidingTabStrip {

    /**
     * Optional; null means taps are never intercepted.
     */
    private OnTabClickListener mOnTabClickListener;

    public LivePagerSlidingTabStrip(Context context) {
        super(context);
    }

    public LivePagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    @Override
    protected boolean onTabClick(int position) {
        // With no listener this returns false, so the base strip handles the tap as usual.
        return mOnTabClickListener != null && mOnTabClickListener.onClick(position);
    }

    public interface OnTabClickListener {
        /**
         * @return true 表示已处理，不切换到该页
         */
        boolean onClick(int index);
    }
}
