/*
 * Adds two helpers to the design library TabLayout: selecting a tab by index, and turning clicks
 * on every tab view on or off.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * design 包的 TabLayout，加上按位置选中标签
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 选中第 position 个标签
     */
    public void setSelectedTabView(int position) {
        Tab tab = getTabAt(position);
        // An index with no tab gives null and is ignored; a tab that is already selected is not
        // selected again.
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
    }

    /**
     * 标签能否点击切换（编辑状态下不让切换）
     */
    public void setTabViewState(boolean enabled) {
        // The tab views are taken from the first child when it is a ViewGroup; otherwise nothing
        // changes.
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            tabView.setEnabled(enabled);
            tabView.setClickable(enabled);
        }
    }
}
