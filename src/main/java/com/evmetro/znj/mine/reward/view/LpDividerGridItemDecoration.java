/*
 * Draws solid-color divider lines over the children of a RecyclerView using one ShapeDrawable
 * whose intrinsic width and height equal the thickness. getItemOffsets reserves that thickness on
 * each item's right and bottom, and the draw methods paint into that space. isOver starts true and
 * nothing here changes it, so lines are painted in onDrawOver, on top of the item content. Where
 * lines start and end, and how many vertical lines a child gets, depends on whether its adapter
 * position is even or odd.
 */
package com.evmetro.znj.mine.reward.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;

public class LpDividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };//目前没使用
    private Drawable mDivider;
    private boolean isOver = true;
    Context context;

    /**
     * The Context is kept only to convert 10 dp to pixels while drawing.
     */
    public LpDividerGridItemDecoration(Context context, int thickness, int color) {
        this.context = context;
        mDivider = makeLine(thickness, color);
    }

    /**
     * color is applied directly to the paint as a color value, not a resource id; for thickness 0
     * or less no intrinsic size is set.
     */
    public static ShapeDrawable makeLine(int thickness, int color) {
        ShapeDrawable shape0 = new ShapeDrawable(new RectShape());
        if (thickness > 0) {
            shape0.setIntrinsicHeight(thickness);
            shape0.setIntrinsicWidth(thickness);
        }
        shape0.getPaint().setColor(color);
        return shape0;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!isOver) {
            drawHorizontal(canvas, parent);
            drawVertical(canvas, parent);
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (isOver) {
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }
    }


    //获取列数
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Any other layout manager, or none, leaves the result at -1.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * Draws a line under each visible child that runs from its left margin edge to one divider
     * width past its right margin, so it covers the corner where a vertical line meets it.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            //这里进行处理是否需要边界
            int position = parent.getChildAdapterPosition(child);
            int leftOffset = 0;
            int rightOffset = 0;
            // Position 0, and a child with no adapter position (-1), are inset 10 dp at both ends.
            // Other even positions are inset only on the right and odd ones only on the left. With
            // 10 dp = 30 px, a 0..500 child with a 2 px divider spans 0..472 when even and 30..502
            // when odd.
            if (position > 0) {
                if (position % 2 == 0) {
                    rightOffset = DensityUtils.dpToPixel(context, 10);
                } else {
                    leftOffset = DensityUtils.dpToPixel(context, 10);
                }
            } else {
                leftOffset = DensityUtils.dpToPixel(context, 10);
                rightOffset = DensityUtils.dpToPixel(context, 10);
            }
            mDivider.setBounds(left + leftOffset, top, right - rightOffset, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        // Starts at child index 1, so the first attached child gets no vertical line, whatever its
        // adapter position.
        for (int i = 1; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // left adds the right margin, so with zero margins this line sits on the child's left
            // edge.
            final int left = child.getLeft() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            //这里进行处理是否需要边界
            int padding = DensityUtils.dpToPixel(context, 10);
            int position = parent.getChildAdapterPosition(child);
            int start;
            // Even positions get one line inset 10 dp inside the right edge, e.g. 470..472 for a
            // right edge of 500 and 30 px padding. Odd positions get a left-edge line plus one at
            // 500..502. Since -1 % 2 is -1, an unplaced child takes the odd branch.
            if (position % 2 == 0) {
                start = child.getRight() - padding + params.rightMargin;
            } else {
                start = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);

            }
            final int andRight = start + mDivider.getIntrinsicWidth();
            mDivider.setBounds(start, top, andRight, bottom);
            mDivider.draw(c);
        }
    }


    /**
     * For a grid or vertical staggered layout, a position is in the last column when pos + 1 is a
     * multiple of spanCount, e.g. 2, 5 and 8 for spanCount 3. Horizontal staggered rounds
     * childCount down to a multiple of spanCount and marks positions at or past it: 7 children and
     * 3 spans give 6.
     */
    private boolean isLastColum(RecyclerView parent, int pos, int spanCount,
                                int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一列，则不需要绘制右边
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * Mirrors isLastColum with the orientations swapped, e.g. for a grid, 7 children and 2 spans
     * round down to 6, so only position 6 is in the last row.
     */
    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else
            // StaggeredGridLayoutManager 且横向滚动
            {
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        getSpanCount(parent);
        parent.getAdapter().getItemCount();
        // Every item gets the thickness added on its right and bottom and nothing on its top or
        // left.
        outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }

}
