/*
 * Plugs a SwipeLayoutInRecyclerView into the pull-to-refresh base as a vertical list. It tells the
 * base when the list sits at its top or bottom, so that a pull from that end may start. The edge
 * checks look at the adapter count and at the first or last attached child. Two base hooks are
 * forwarded to an optional OnUserInteractListener: a reset of the pull state and the start of a
 * pull from the top.
 */
package com.evmetro.znj.locallife.shoppingcart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.widget.SwipeLayoutInRecyclerView;

public class PullToRefreshSwipeLayoutInRecyclerView extends PullToRefreshBase<SwipeLayoutInRecyclerView> {

    private static final String TAG = PullToRefreshSwipeLayoutInRecyclerView.class.getSimpleName();
    private static final boolean DEBUG = false;

    public PullToRefreshSwipeLayoutInRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeLayoutInRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshSwipeLayoutInRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshSwipeLayoutInRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected SwipeLayoutInRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The fixed id lets the inner list be found with R.id.recyclerview.
        SwipeLayoutInRecyclerView recyclerView = new SwipeLayoutInRecyclerView(context, attrs);
        recyclerView.setId(R.id.recyclerview);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        final RecyclerView recyclerView = getRefreshableView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // An empty or adapterless list counts as ready for a pull from the end.
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }

        boolean ret = false;
        int lastItemPosition = adapter.getItemCount() - 1;

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only LinearLayoutManager is examined; any other layout manager leaves the result false,
        // so a pull from the end never starts.
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            int lastVisibleItemPosition = llm.findLastVisibleItemPosition();

            if (lastVisibleItemPosition >= lastItemPosition) {
                // Turns the adapter position into a child index by subtracting the first visible
                // position; for example, items 4 to 7 visible give child index 3 for item 7.
                final int childIndex = lastVisibleItemPosition - llm.findFirstVisibleItemPosition();
                final View lastVisibleChild = recyclerView.getChildAt(childIndex);
                if (lastVisibleChild != null) {
                    // Ready only when the last item's bottom edge is no lower than the list's
                    // bottom.
                    ret = lastVisibleChild.getBottom() <= recyclerView.getBottom();
                }
            }
        }

        return ret;
    }

    @Override
    protected boolean isReadyForPullStart() {
        boolean ret = false;

        final RecyclerView recyclerView = getRefreshableView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // An empty or adapterless list likewise counts as ready for a pull from the start.
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }

        // Requires adapter position 0 as the first attached child, with its top not above the
        // list's top.
        if (getFirstVisiblePosition() == 0) {
            final View firstVisibleChild = mRefreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                ret = firstVisibleChild.getTop() >= mRefreshableView.getTop();
            }
        }

        return ret;
    }

    /**
     * Returns the adapter position of the first attached child, or -1 when the list has no
     * children.
     */
    private int getFirstVisiblePosition() {
        int position = -1;
        final View firstVisibleChild = mRefreshableView.getChildAt(0);
        if (firstVisibleChild != null) {
            position = mRefreshableView.getChildAdapterPosition(firstVisibleChild);
        }
        return position;
    }

    @Override
    protected void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);
        // When that styled attribute has no value, scrolling while refreshing is switched on by
        // default.
        if (!a.hasValue(16)) {
            // If it isn't set, set it to true
            setScrollingWhileRefreshingEnabled(true);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Lets the listener restore its own position whenever the base resets the pull state.
        if (mOnUserInteractListener != null) {
            mOnUserInteractListener.toResetPosition();
        }
    }

    @Override
    protected void onPullToRefresh() {
        super.onPullToRefresh();
        // Only pulls from the start report startPullDown; pulls from the end are not forwarded.
        if (mOnUserInteractListener != null && getCurrentMode() == Mode.PULL_FROM_START) {
            mOnUserInteractListener.startPullDown();
        }
    }

    public interface OnUserInteractListener {
        void toResetPosition();

        void startPullDown();
    }

    private OnUserInteractListener mOnUserInteractListener;

    public void setOnUserInteractListener(OnUserInteractListener listener) {
        this.mOnUserInteractListener = listener;
    }

}
