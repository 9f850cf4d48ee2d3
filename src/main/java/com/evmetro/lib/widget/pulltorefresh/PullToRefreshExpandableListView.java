/*
 * Vertical pull-to-refresh around an ExpandableListView, using the adapter and the positions of
 * attached children to decide whether the list is at its top or bottom edge.
 */
package com.evmetro.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView 的下拉刷新
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshExpandableListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ExpandableListView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        Adapter adapter = mRefreshableView.getAdapter();
        // With nothing to show, both ends count as reached, so a pull is always allowed.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Ready only if the first child has not scrolled above the top padding, or if no child is
        // attached.
        if (mRefreshableView.getFirstVisiblePosition() <= 0) {
            View first = mRefreshableView.getChildAt(0);
            return first == null || first.getTop() >= mRefreshableView.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        Adapter adapter = mRefreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Example: 10 entries give lastItem 9; with positions 4 to 9 visible, the child index is 9
        // minus 4, which is 5, the last attached child.
        int lastItem = adapter.getCount() - 1;
        int lastVisible = mRefreshableView.getLastVisiblePosition();
        if (lastVisible >= lastItem) {
            View last = mRefreshableView.getChildAt(lastVisible - mRefreshableView.getFirstVisiblePosition());
            // Ready when that child's bottom is no lower than the height minus the bottom padding,
            // so it is fully in view.
            return last == null
                    || last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
        }
        return false;
    }
}
