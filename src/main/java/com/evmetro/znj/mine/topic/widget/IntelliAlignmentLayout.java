/*
 * Lays out its visible children as an image grid sized from the available width. onMeasure picks a
 * column count from the number of visible children and gives every child the same exact size:
 * either one aspect-ratio box or a square cell. It then adds up rows and spacing to get its own
 * height. onLayout places the children row by row from that measured size. setFirstItemDimension
 * stores the first image's original size and requests a new layout; that size is used only when
 * one child is visible. GONE children are skipped throughout, so they take no slot.
 */
package com.evmetro.znj.mine.topic.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 帖子/评论里的图片排列: 一张图按原图宽高比显示(限制最大宽高), 四张图两列, 其余三列正方形九宫格
 */
public class IntelliAlignmentLayout extends ViewGroup {

    private static final float SINGLE_MAX_WIDTH_RATIO = 2f / 3f;

    private int mSpacing;
    private int mFirstWidth;
    private int mFirstHeight;

    public IntelliAlignmentLayout(Context context) {
        this(context, null);
    }

    public IntelliAlignmentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntelliAlignmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap between cells is 4dp converted to pixels, for example 12 px at density 3.
        mSpacing = (int) (getResources().getDisplayMetrics().density * 4);
    }

    /**
     * 第一张图的原始宽高(服务端给的字符串), 只有一张图时按它的比例显示
     */
    public void setFirstItemDimension(String width, String height) {
        mFirstWidth = parse(width);
        mFirstHeight = parse(height);
        requestLayout();
    }

    /**
     * Empty or non-numeric text gives 0, which getSingleSize treats as an unknown size. Decimals
     * are truncated, so "1080.5" gives 1080.
     */
    private int parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return (int) Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int getColumns(int count) {
        if (count == 1) {
            return 1;
        }
        // A count of 1 gives 1 column, 2 and 4 give 2 columns, and every other count, such as 3 or
        // 5 to 9, gives 3 columns.
        return (count == 2 || count == 4) ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int count = getVisibleChildCount();
        if (count == 0) {
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        int height;
        if (count == 1) {
            int[] size = getSingleSize(available);
            measureCells(size[0], size[1]);
            height = size[1];
        } else {
            int columns = getColumns(count);
            // With 3 columns, 300 px available and 12 px spacing, the cell is (300 - 24) / 3 = 92.
            // Four images then take 2 rows with a height of 2 * 92 + 12 = 196.
            int cell = (available - mSpacing * (columns - 1)) / columns;
            if (columns == 2) {
                // 两列时与三列的格子一样大
                cell = (available - mSpacing * 2) / 3;
            }
            measureCells(cell, cell);
            int rows = (count + columns - 1) / columns;
            height = rows * cell + (rows - 1) * mSpacing;
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    private int[] getSingleSize(int available) {
        // With 300 px available, the box is at most 200 px on its long side. A 1000x500 image
        // gives 200x100. A 1000x100 image would give 20 px but is held at 200 / 3 = 66. An unknown
        // size gives a 200x200 square.
        int maxWidth = (int) (available * SINGLE_MAX_WIDTH_RATIO);
        int w = maxWidth;
        int h = maxWidth;
        if (mFirstWidth > 0 && mFirstHeight > 0) {
            if (mFirstWidth >= mFirstHeight) {
                w = maxWidth;
                h = Math.max(maxWidth / 3, maxWidth * mFirstHeight / mFirstWidth);
            } else {
                h = maxWidth;
                w = Math.max(maxWidth / 3, maxWidth * mFirstWidth / mFirstHeight);
            }
        }
        return new int[]{w, h};
    }

    private void measureCells(int w, int h) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    private int getVisibleChildCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the same visible count as onMeasure, so the columns here match the measured cells.
        // index counts only visible children, so GONE ones leave no gap.
        int columns = getColumns(getVisibleChildCount());
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = getPaddingLeft() + (index % columns) * (w + mSpacing);
            int top = getPaddingTop() + (index / columns) * (h + mSpacing);
            child.layout(left, top, left + w, top + h);
            index++;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children are always measured with EXACTLY specs, so these default params never decide a
        // child's size.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
