// Stand-in for TwoWayView 1.0's widget.SpannableGridLayoutManager, doing its work: a grid of square cells
// whose items each span colSpan x rowSpan cells (from their LayoutParams). The cross axis is cut into lanes
// (numColumns lanes when scrolling vertically, numRows when horizontally), each lane one cell wide; the
// lane size is the available width (height) divided by the lane count. Items are placed in adapter order,
// each at the lowest offset where the lanes it spans are free, leftmost (topmost) lane first on ties.
// Only the items inside the visible window are attached; the rest are recycled as the view scrolls.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.lucasr.twowayview.TwoWayLayoutManager;

public class SpannableGridLayoutManager extends TwoWayLayoutManager {
    /**
     * Both counts are fixed at construction in this stub; the library's grid managers also offer
     * setters to change them later.
     */
    private final int numColumns;
    private final int numRows;

    /** Item frames in content coordinates (before padding and scroll), index = adapter position. */
    private Rect[] frames = new Rect[0];
    private int contentLength;
    private int scrollOffset;

    public SpannableGridLayoutManager(Orientation orientation, int numColumns, int numRows) {
        super(orientation);
        this.numColumns = Math.max(1, numColumns);
        this.numRows = Math.max(1, numRows);
    }

    public int getNumColumns() {
        return numColumns;
    }

    public int getNumRows() {
        return numRows;
    }

    private int getLaneCount() {
        return isVertical() ? numColumns : numRows;
    }

    private int getLaneSize() {
        int available = isVertical()
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, available / getLaneCount());
    }

    private int getViewportLength() {
        return isVertical()
                ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        detachAndScrapAttachedViews(recycler);
        if (itemCount == 0) {
            frames = new Rect[0];
            contentLength = 0;
            scrollOffset = 0;
            return;
        }
        int laneCount = getLaneCount();
        int laneSize = getLaneSize();
        int[] laneEnds = new int[laneCount];
        frames = new Rect[itemCount];
        for (int position = 0; position < itemCount; position++) {
            View child = recycler.getViewForPosition(position);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int laneSpan = clamp(isVertical() ? lp.colSpan : lp.rowSpan, 1, laneCount);
            int lengthSpan = Math.max(1, isVertical() ? lp.rowSpan : lp.colSpan);
            recycler.recycleView(child);

            int bestLane = 0;
            int bestOffset = Integer.MAX_VALUE;
            for (int lane = 0; lane + laneSpan <= laneCount; lane++) {
                int offset = 0;
                for (int i = lane; i < lane + laneSpan; i++) {
                    offset = Math.max(offset, laneEnds[i]);
                }
                if (offset < bestOffset) {
                    bestOffset = offset;
                    bestLane = lane;
                }
            }
            for (int i = bestLane; i < bestLane + laneSpan; i++) {
                laneEnds[i] = bestOffset + lengthSpan;
            }
            int crossStart = bestLane * laneSize;
            int crossEnd = (bestLane + laneSpan) * laneSize;
            int start = bestOffset * laneSize;
            int end = (bestOffset + lengthSpan) * laneSize;
            frames[position] = isVertical()
                    ? new Rect(crossStart, start, crossEnd, end)
                    : new Rect(start, crossStart, end, crossEnd);
        }
        int maxEnd = 0;
        for (int end : laneEnds) {
            maxEnd = Math.max(maxEnd, end);
        }
        contentLength = maxEnd * laneSize;
        scrollOffset = clamp(scrollOffset, 0, Math.max(0, contentLength - getViewportLength()));
        fill(recycler);
    }

    /** Attaches the items inside the visible window, recycles the others. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int windowStart = scrollOffset;
        int windowEnd = scrollOffset + getViewportLength();
        Rect insets = new Rect();
        for (int position = 0; position < frames.length; position++) {
            Rect frame = frames[position];
            int start = isVertical() ? frame.top : frame.left;
            int end = isVertical() ? frame.bottom : frame.right;
            if (end <= windowStart || start >= windowEnd) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            calculateItemDecorationsForChild(child, insets);
            int width = frame.width() - insets.left - insets.right - lp.leftMargin - lp.rightMargin;
            int height = frame.height() - insets.top - insets.bottom - lp.topMargin - lp.bottomMargin;
            child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(0, height), View.MeasureSpec.EXACTLY));
            int left = getPaddingLeft() + frame.left - (isVertical() ? 0 : scrollOffset);
            int top = getPaddingTop() + frame.top - (isVertical() ? scrollOffset : 0);
            layoutDecoratedWithMargins(child, left, top, left + frame.width(), top + frame.height());
        }
        // whatever is left in the scrap is off screen
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int maxOffset = Math.max(0, contentLength - getViewportLength());
        int target = clamp(scrollOffset + delta, 0, maxOffset);
        int consumed = target - scrollOffset;
        scrollOffset = target;
        if (consumed != 0) {
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return isVertical() ? 0 : scrollBy(dx, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= 0 && position < frames.length) {
            Rect frame = frames[position];
            scrollOffset = isVertical() ? frame.top : frame.left;
            requestLayout();
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int rowSpan = 1;
        public int colSpan = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Both spans stay 1 here whatever the layout XML says, unlike the library, whose
         * LayoutParams read colSpan and rowSpan from the item's attributes.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams other) {
            super(other);
            copySpans(other);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams other) {
            super(other);
            copySpans(other);
        }

        private void copySpans(ViewGroup.LayoutParams other) {
            if (other instanceof LayoutParams) {
                rowSpan = ((LayoutParams) other).rowSpan;
                colSpan = ((LayoutParams) other).colSpan;
            }
        }
    }
}
