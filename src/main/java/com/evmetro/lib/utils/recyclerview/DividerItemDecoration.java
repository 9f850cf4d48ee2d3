/*
 * Divider for linear lists in either orientation. Each item gets a gap of mSize after it, except
 * the last unless mShowLastDivider is set, and the first item also gets one before it when
 * mShowFirstDivider is set. The public constructors all lead to the private one; where they take
 * no such argument they fill in vertical orientation, no first divider and no left inset.
 * getItemOffsets reserves the gaps and onDraw paints the drawable into the same rectangles.
 */
package com.evmetro.lib.utils.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的分割线：画在条目之间，可选画在第一个之前、最后一个之后，可左缩进
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mSize;
    private final int mOrientation;
    private final boolean mShowFirstDivider;
    private final boolean mShowLastDivider;
    private final int mPaddingLeft;

    /**
     * 分割线的高度取 drawable 自身的高度
     */
    public DividerItemDecoration(Drawable divider) {
        // Reads the drawable's intrinsic height, so divider must not be null here. A
        // ColorDrawable's -1 becomes 0 in the private constructor, which means no gap and nothing
        // drawn.
        this(divider, divider.getIntrinsicHeight());
    }

    public DividerItemDecoration(Drawable divider, int size) {
        this(divider, size, false);
    }

    /**
     * @param showLastDivider 最后一个条目下面也画
     */
    public DividerItemDecoration(Drawable divider, int size, boolean showLastDivider) {
        this(divider, size, RecyclerView.VERTICAL, false, showLastDivider, 0);
    }

    /**
     * @param showLastDivider  最后一个条目下面也画
     * @param showFirstDivider 第一个条目上面也画
     */
    public DividerItemDecoration(Drawable divider, int size, boolean showLastDivider, boolean showFirstDivider) {
        this(divider, size, RecyclerView.VERTICAL, showFirstDivider, showLastDivider, 0);
    }

    /**
     * @param paddingLeft 分割线左侧留空
     */
    public DividerItemDecoration(Drawable divider, int size, boolean showLastDivider, int paddingLeft) {
        this(divider, size, RecyclerView.VERTICAL, false, showLastDivider, paddingLeft);
    }

    /**
     * 分割线的粗细取 drawable 自身的大小
     *
     * @param orientation     {@link RecyclerView#VERTICAL} 或 {@link RecyclerView#HORIZONTAL}
     * @param useDrawableSize 为 false 时粗细为 1px
     */
    public DividerItemDecoration(Drawable divider, int orientation, boolean showFirstDivider,
                                 boolean showLastDivider, boolean useDrawableSize) {
        // The thickness comes from the drawable's width for a horizontal list and from its height
        // otherwise. With useDrawableSize false it is fixed at 1px, and divider is then not read
        // here.
        this(divider, useDrawableSize ? (orientation == RecyclerView.HORIZONTAL
                        ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight()) : 1,
                orientation, showFirstDivider, showLastDivider, 0);
    }

    private DividerItemDecoration(Drawable divider, int size, int orientation, boolean showFirstDivider,
                                  boolean showLastDivider, int paddingLeft) {
        mDivider = divider;
        // Negative sizes, such as -1 from a drawable with no intrinsic size, are clamped to 0.
        mSize = Math.max(size, 0);
        mOrientation = orientation;
        mShowFirstDivider = showFirstDivider;
        mShowLastDivider = showLastDivider;
        mPaddingLeft = paddingLeft;
    }

    /**
     * Any orientation value other than HORIZONTAL is treated as vertical.
     */
    private boolean isVertical() {
        return mOrientation != RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int before = position == 0 && mShowFirstDivider ? mSize : 0;
        // With 5 items and no last divider, positions 0 to 3 get mSize after them and position 4
        // gets 0. With mShowLastDivider set, every position gets it.
        int after = position < count - 1 || mShowLastDivider ? mSize : 0;
        if (isVertical()) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // There is nothing to paint without a drawable or with zero thickness. getItemOffsets
        // still reserves mSize even when the drawable is null.
        if (mDivider == null || mSize == 0) {
            return;
        }
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (isVertical()) {
                // mPaddingLeft only indents vertical lists; horizontal dividers always run from
                // the parent's top padding to its bottom padding.
                int left = parent.getPaddingLeft() + mPaddingLeft;
                int right = parent.getWidth() - parent.getPaddingRight();
                if (position == 0 && mShowFirstDivider) {
                    // The first divider sits just above the child's top margin and extends upward
                    // by mSize, matching the before offset.
                    int bottom = child.getTop() - lp.topMargin;
                    mDivider.setBounds(left, bottom - mSize, right, bottom);
                    mDivider.draw(c);
                }
                if (position < count - 1 || mShowLastDivider) {
                    int top = child.getBottom() + lp.bottomMargin;
                    mDivider.setBounds(left, top, right, top + mSize);
                    mDivider.draw(c);
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                if (position == 0 && mShowFirstDivider) {
                    // The horizontal case mirrors the vertical one: the first divider lies left of
                    // the child's left margin, and the others start at its right margin.
                    int right = child.getLeft() - lp.leftMargin;
                    mDivider.setBounds(right - mSize, top, right, bottom);
                    mDivider.draw(c);
                }
                if (position < count - 1 || mShowLastDivider) {
                    int left = child.getRight() + lp.rightMargin;
                    mDivider.setBounds(left, top, left + mSize, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }
}
