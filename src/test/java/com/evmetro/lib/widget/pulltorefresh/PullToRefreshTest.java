/*
 * Drags a PullToRefreshRecyclerView in BOTH mode with ten-step touch sequences and records which
 * refresh callback runs. The list has no items, so it counts as being at its top and bottom at
 * once: a downward drag starts a pull-down refresh and an upward drag a pull-up. While a refresh
 * runs, another drag calls nothing; onRefreshComplete ends that state, and a 60 px drag is too
 * short to start one.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
 * 在顶部往下拉够距离松手调用下拉刷新，在底部往上拉调用加载更多；拉得不够不调用
 */
public class PullToRefreshTest extends AppTestCase {

    private final List<String> calls = new ArrayList<>();

    private PullToRefreshRecyclerView newView() {
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(RuntimeEnvironment.getApplication());
        view.getRefreshableView().setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setMode(PullToRefreshBase.Mode.BOTH);
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                calls.add("up");
            }
        });
        // Measured and laid out at 480×800, so drags between y 100 and 700 stay inside the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /** 从 fromY 分几步划到 toY 再松手 */
    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            // Step i puts the finger i/10 of the way along, ending exactly on toY; for example,
            // 100 to 700 moves 60 px per step.
            float y = fromY + (toY - fromY) * i / steps;
            // All events share the down time and their event times grow by 10 ms a step, so the
            // sequence reads as one gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 200, toY, 0));
    }

    @Test
    public void pullingFarEnoughCallsTheListener() {
        PullToRefreshRecyclerView view = newView();

        drag(view, 100, 700);
        assertEquals(Arrays.asList("down"), calls);
        assertTrue(view.isRefreshing());

        // 刷新中再拉不会重复调用
        drag(view, 100, 700);
        assertEquals(Arrays.asList("down"), calls);

        view.onRefreshComplete();
        assertFalse(view.isRefreshing());

        // An upward drag of 600 px, after the first refresh has ended, calls the pull-up listener.
        drag(view, 700, 100);
        assertEquals(Arrays.asList("down", "up"), calls);
        // Ends the pull-up refresh so the short drag below starts from an idle view.
        view.onRefreshComplete();

        // 拉得不够远：不刷新
        drag(view, 100, 160);
        assertEquals(Arrays.asList("down", "up"), calls);
        assertFalse(view.isRefreshing());
    }
}
