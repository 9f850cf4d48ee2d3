/*
 * Item decoration for a vertical list that reserves and paints two kinds of gap: a band above the
 * item at adapter position 0, and a band below every item except the last. getItemOffsets reserves
 * the space and onDraw paints each drawable into exactly that space, so both sides take their
 * heights from heightOf.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 组合分割线：top 画在第一个条目上面（列表顶部的间隔），divider 画在相邻条目之间；
 * 两者的高度都取 drawable 自身的高度，可为 null
 */
public class ComposeDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mTop;
    private final Drawable mDivider;

    public ComposeDividerItemDecoration(Drawable top, Drawable divider) {
        mTop = top;
        mDivider = divider;
    }

    /**
     * A missing drawable, or one with no intrinsic height (getIntrinsicHeight returns -1, as for a
     * ColorDrawable), gives 0, so no space is reserved.
     */
    private static int heightOf(Drawable drawable) {
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = position == 0 ? heightOf(mTop) : 0;
        // Uses the adapter's item count from State, so with 4 items positions 0 to 2 get a bottom
        // gap and position 3 gets none.
        int bottom = position < state.getItemCount() - 1 ? heightOf(mDivider) : 0;
        outRect.set(0, top, 0, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (position == 0 && mTop != null) {
                // The band ends at the edge of the child's top margin and extends upward by the
                // reserved height, which fills the offset made in getItemOffsets.
                int bottom = child.getTop() - lp.topMargin;
                mTop.setBounds(left, bottom - heightOf(mTop), right, bottom);
                mTop.draw(c);
            }
            if (position < count - 1 && mDivider != null) {
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(left, top, right, top + heightOf(mDivider));
                mDivider.draw(c);
            }
        }
    }
}
