package com.evmetro.lib.widget.cycleviewpager;

import android.support.v4.view.ViewPager;

/**
 * An indicator that follows a ViewPager. The indicator registers itself as the pager's page change
 * listener and forwards those events to the single listener set through setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view viewpager
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view viewpager
     * @param initialPosition initial current item position
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     * <p>
     * This <strong>must</strong> be used if need to set the current item of the ViewPager from the indicator. This will
     * not be needed in most cases. A Good example is if a ViewPager uses an indicator as Tabs.
     *
     * @param item page item
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener OnPageChangeListener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * <p>Notify the indicator that the fragment list has changed.</p>
     */
    void notifyDataSetChanged();
}
