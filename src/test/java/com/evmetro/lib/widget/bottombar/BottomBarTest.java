/*
 * Checks BottomBar with five plain child views as tabs. The default position is reported when the
 * select listener is set. Clicking another tab moves both the selection and the selected state,
 * and clicking the current tab reaches only the reselect listener. A later setDefaultTabPosition
 * selects and reports again.
 */
package com.evmetro.lib.widget.bottombar;

import android.content.Context;
import android.view.View;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 底部导航：默认标签、点标签选中并报告、再点已选中的报告重选
 */
public class BottomBarTest extends AppTestCase {

    @Test
    public void tappingTabsSelectsAndReportsThem() {
        Context context = RuntimeEnvironment.getApplication();
        BottomBar bar = new BottomBar(context);
        for (int i = 0; i < 5; i++) {
            bar.addView(new View(context));
        }
        final List<Integer> selected = new ArrayList<>();
        final List<Integer> reselected = new ArrayList<>();

        // Set before any listener exists, so the default can only be reported by
        // setOnTabSelectListener, as the assert below checks.
        bar.setDefaultTabPosition(2);
        bar.setOnTabSelectListener(new BottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                selected.add(position);
            }
        });
        bar.setOnTabReselectListener(new BottomBar.OnTabReselectListener() {
            @Override
            public void onTabReSelected(int position) {
                reselected.add(position);
            }
        });
        // 设监听器时报告当前的默认标签
        assertEquals(Arrays.asList(2), selected);

        bar.getChildAt(4).performClick();
        assertEquals(4, bar.getCurrentTabPosition());
        assertEquals(Arrays.asList(2, 4), selected);
        assertTrue(bar.getChildAt(4).isSelected());
        assertFalse(bar.getChildAt(2).isSelected());

        bar.getChildAt(4).performClick();
        // The second click on tab 4 leaves the selected list unchanged and reaches only the
        // reselect listener.
        assertEquals(Arrays.asList(2, 4), selected);
        assertEquals(Arrays.asList(4), reselected);

        bar.setDefaultTabPosition(0);
        assertEquals(Arrays.asList(2, 4, 0), selected);
        assertTrue(bar.getChildAt(0).isSelected());
    }
}
