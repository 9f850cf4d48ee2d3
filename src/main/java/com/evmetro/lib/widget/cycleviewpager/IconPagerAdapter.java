/*
 * Lets an adapter report a dot count separate from its page count.
 */
package com.evmetro.lib.widget.cycleviewpager;

/**
 * 给指示器用的适配器：真正的页数（循环轮播时适配器的页数是它的倍数）
 */
public interface IconPagerAdapter {

    int getIndicatorCount();
}
