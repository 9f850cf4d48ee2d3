/*
 * Grid decoration that takes the theme's listDivider, or a light grey fallback, and reserves and
 * paints a line to the right of and below each cell. Columns and rows are worked out from the
 * adapter position and the layout manager's span count, taking each item as one span. Because
 * getItemOffsets and onDraw use the same helpers, they agree on which edges carry a line.
 */
package com.evmetro.lib.utils.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 网格分割线：用主题的 listDivider，画在每个格子的右边和下边（最后一列不画右边，最后一行不画下边）
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // Without a listDivider in the theme a solid colour is used, so mDivider is never null in
        // the rest of the class.
        mDivider = divider != null ? divider : new ColorDrawable(0xFFEEEEEE);
    }

    /**
     * A ColorDrawable reports an intrinsic height of -1, so any value that is not positive becomes
     * a 1px line.
     */
    private int size() {
        int h = mDivider.getIntrinsicHeight();
        return h > 0 ? h : 1;
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        // Any other layout manager, including LinearLayoutManager or none, is treated as a single
        // column.
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With 3 spans, positions 2, 5 and 8 are last in their row, because position + 1 is a
        // multiple of 3.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int count) {
        // Ceiling division gives the row count. With 7 items and 3 spans, rows is 3, so position 6
        // (row 2) is in the last row while position 5 (row 1) is not.
        int rows = (count + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int count = state.getItemCount();
        int right = isLastColumn(position, spanCount) ? 0 : size();
        int bottom = isLastRow(position, spanCount, count) ? 0 : size();
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int count = state.getItemCount();
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(position, spanCount, count)) {
                int left = child.getLeft() - lp.leftMargin;
                // The horizontal line is stretched right by size so it also covers the corner
                // where it meets this cell's vertical line.
                int right = child.getRight() + lp.rightMargin + size;
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(left, top, right, top + size);
                mDivider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                int top = child.getTop() - lp.topMargin;
                int bottom = child.getBottom() + lp.bottomMargin;
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, top, left + size, bottom);
                mDivider.draw(c);
            }
        }
    }
}
