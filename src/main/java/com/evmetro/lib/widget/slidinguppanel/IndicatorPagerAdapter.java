/*
 * One method; implementers return the view of the page now being shown.
 */
package com.evmetro.lib.widget.slidinguppanel;

import android.view.View;

/**
 * 能给出当前页视图的 ViewPager 适配器（上滑面板据此判断当前页能否继续滚动）
 */
public interface IndicatorPagerAdapter {

    View getCurrentView();
}
