/*
 * A RecyclerView that closes SwipeLayout rows left open when the list scrolls or when the user
 * touches somewhere else. dispatchTouchEvent asks hasOneDrawerOpened whether any SwipeLayout child
 * other than the one under the pointer is not closed. If one is, the event is consumed; on
 * ACTION_DOWN every open row is also closed and isIntercepted is set, so the rest of that gesture
 * is held back from super until UP or CANCEL. closeOpenedOnes does the closing for both the scroll
 * path and the touch path.
 */
package com.evmetro.znj.locallife.bianmin.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;

public class SwipeLayoutInRecyclerView  extends RecyclerView {

    /**
     * While true, events are reported as handled but are never passed to super, so children and
     * scrolling see none of the gesture that closed the drawers.
     */
    private boolean isIntercepted = false;

    public SwipeLayoutInRecyclerView(Context context) {
        super(context);
    }

    public SwipeLayoutInRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayoutInRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll closes open rows, so an open drawer does not travel with the list.
        closeOpenedOnes();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        boolean handled = false;
        // The flag is cleared before the checks below. The UP or CANCEL that ends an intercepted
        // gesture therefore reaches super when no drawer is still open.
        if (action == MotionEvent.ACTION_CANCEL ||  action == MotionEvent.ACTION_UP) {
            isIntercepted = false;
        }

        // Every event is consumed while another row is open, but only DOWN closes the rows. A
        // touch on an open row itself is not caught by this check.
        if (hasOneDrawerOpened(ev)) {
            if (action == MotionEvent.ACTION_DOWN) {
                isIntercepted = true;
                closeOpenedOnes();
            }
            return true;

        } else if (isIntercepted || super.dispatchTouchEvent(ev)) {
            handled = true;
        }
        return  handled;
    }

    /**
     * Walks the children from last to first, looking for a SwipeLayout whose status is not Close
     * and whose bounds do not contain the touch point. The row under the finger is skipped, so it
     * can still be dragged or tapped. Returns false when there are no children.
     */
    public boolean hasOneDrawerOpened(MotionEvent ev) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return false;
        }
        for( int i = childCount - 1; i >= 0; i--) {
            View layout = getChildAt(i);
            if (layout != null && layout.getParent() != null && (layout instanceof SwipeLayout)
                    && !isChildUnderPointer(layout, ev)) {
                SwipeLayout swipeLayout = (SwipeLayout) layout;
                if (swipeLayout.getOpenStatus() != SwipeLayout.Status.Close) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Event coordinates are in this view's space, and child bounds are relative to this view, so
     * they compare directly. Left and top are inclusive, right and bottom exclusive.
     */
    private boolean isChildUnderPointer(View childView, MotionEvent ev) {
        if (childView == null) return false;
        float x = ev.getX();
        float y = ev.getY();

        boolean isTouchInNormalChild = x >= childView.getLeft() && x < childView.getRight()
                && y >= childView.getTop() && y < childView.getBottom();
        return isTouchInNormalChild;
    }

    /**
     * Closes every SwipeLayout child that is not fully closed, including half-open ones and the
     * row under the pointer. Children that are not SwipeLayouts are ignored.
     */
    private void closeOpenedOnes() {
        int childCount = getChildCount();
        if (childCount == 0) return;
        for(int i = childCount - 1; i >= 0; i--) {
            View layout = getChildAt(i);
            if (layout != null && layout.getParent() != null && (layout instanceof SwipeLayout)) {
                SwipeLayout swipeLayout = (SwipeLayout) layout;
                if (swipeLayout.getOpenStatus() != SwipeLayout.Status.Close) {
                    swipeLayout.close();
                }
            }
        }
    }

}
