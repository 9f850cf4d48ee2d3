/*
 * Drives PatternView with synthetic touches on a 300×300 layout and checks the cells handed to
 * onPatternDetected. A move into the gap between dots adds nothing. After clearPattern, a new
 * touch starts a fresh pattern and fires onPatternStart again.
 */
package com.evmetro.lib.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 手指在 3×3 点阵上划过的点依次成为图案，跨过的中间点也算进去
 */
public class PatternViewTest extends AppTestCase {

    private static final int SIZE = 300;

    private List<PatternView.Cell> detected;
    private int starts;

    private static float center(int index) {
        // Gives the centre of a row or column index: each cell is SIZE/3 = 100 px, so indexes 0, 1
        // and 2 give 50, 150 and 250.
        return SIZE / 3f * index + SIZE / 6f;
    }

    private static void touch(PatternView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The view receives the event directly, so view coordinates serve as event coordinates;
        // the final 0 is the meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void swipeOverDotsGivesThePattern() {
        PatternView view = new PatternView(RuntimeEnvironment.getApplication());
        // Measured and laid out at exactly SIZE, so the positions from center match the view's own
        // grid.
        view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, SIZE, SIZE);
        view.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                starts++;
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<PatternView.Cell> pattern) {
            }

            @Override
            public void onPatternDetected(List<PatternView.Cell> pattern) {
                detected = new ArrayList<>(pattern);
            }
        });

        // (0,0) → 越过 (0,1) 到 (0,2) → (1,2)；中途在两点之间的空白处不算
        touch(view, MotionEvent.ACTION_DOWN, center(0), center(0));
        // Lands at (100, 100), the corner shared by four cells, where no cell is hit.
        touch(view, MotionEvent.ACTION_MOVE, center(0) + SIZE / 6f, center(0) + SIZE / 6f);
        touch(view, MotionEvent.ACTION_MOVE, center(2), center(0));
        touch(view, MotionEvent.ACTION_MOVE, center(2), center(1));
        touch(view, MotionEvent.ACTION_UP, center(2), center(1));

        assertEquals(1, starts);
        assertEquals(Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
                PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 2)), detected);

        // 清掉后再划：新图案从头开始
        view.clearPattern();
        touch(view, MotionEvent.ACTION_DOWN, center(1), center(1));
        touch(view, MotionEvent.ACTION_UP, center(1), center(1));
        assertEquals(Arrays.asList(PatternView.Cell.of(1, 1)), detected);
        // onPatternStart fires once per new pattern, so two separate touches down give two.
        assertTrue(starts == 2);
    }
}
