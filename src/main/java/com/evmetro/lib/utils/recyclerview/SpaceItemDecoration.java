/*
 * Decoration for a grid with a fixed span count. It splits each horizontal gap between
 * neighbouring columns so every column keeps the same total inset, and it puts the gap above every
 * row except the first.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格条目之间留出相同的间隔（外边不留）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mSpanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        mSpace = space;
        // A span count below 1 is raised to 1 to avoid division by zero.
        mSpanCount = Math.max(spanCount, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        // 每列分到的左右间隔加起来一样宽
        outRect.left = column * mSpace / mSpanCount;
        // Example: space 30 and span 3 give column 0 left 0 and right 20, column 1 10 and 10,
        // column 2 20 and 0; each column sums to 20 and every gap between items is 30.
        outRect.right = mSpace - (column + 1) * mSpace / mSpanCount;
        outRect.top = position >= mSpanCount ? mSpace : 0;
    }
}
