/*
 * Draws a 3x3 grid of small circles that mirrors a gesture pattern. onPatternDetected marks the
 * pattern's cells in a shared boolean grid, and onDraw paints marked cells as filled dots in the
 * red resource colour and the rest as grey outlines. Each new pattern first clears the grid, so
 * the thumbnail shows only the latest pattern.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 设置手势密码时上方的 3x3 小图：画过的点高亮
 */
public class PatternThumbnailView extends View {

    private static final int SIZE = 3;

    /**
     * Indexed [row][column]; true means the cell is part of the current pattern.
     */
    private final boolean[][] mChecked = new boolean[SIZE][SIZE];
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCheckedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternThumbnailView(Context context) {
        this(context, null);
    }

    public PatternThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setStrokeWidth(2);
        mNormalPaint.setColor(Color.parseColor("#CCCCCC"));
        mCheckedPaint.setStyle(Paint.Style.FILL);
        mCheckedPaint.setColor(Util.resolveColor(R.color.font_color_e52f17_red));
    }

    public void onPatternDetected(List<PatternView.Cell> pattern) {
        clear();
        for (PatternView.Cell cell : pattern) {
            // Relies on rows and columns lying in 0..2; a larger index throws
            // ArrayIndexOutOfBoundsException.
            mChecked[cell.getRow()][cell.getColumn()] = true;
        }
        invalidate();
    }

    public void clear() {
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                mChecked[i][j] = false;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Cells are square and sized from the smaller padded side, so a 300x150 content area gives
        // 50px cells and 12.5px radii, with the grid anchored at the top-left padding.
        float cell = Math.min(width, height) / (float) SIZE;
        float radius = cell / 4;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float cx = getPaddingLeft() + cell * column + cell / 2;
                float cy = getPaddingTop() + cell * row + cell / 2;
                canvas.drawCircle(cx, cy, radius, mChecked[row][column] ? mCheckedPaint : mNormalPaint);
            }
        }
    }
}
