/*
 * Makes the app bar's fling follow the direction of the latest nested scroll. onNestedPreScroll
 * records that direction in isPositive, and onNestedFling reads it to set the sign of the vertical
 * velocity before passing the fling to the base behavior. A fling toward the top over a
 * RecyclerView also sets the consumed flag from the first visible item's adapter position.
 */
package com.evmetro.znj.mine.balance;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 *
 * description: 使 AppBarLayout 的 fling 方向与最近一次滚动方向保持一致
 *
 */

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * True when the last pre-scroll had dy > 0. It is false until the first pre-scroll arrives.
     */
    private boolean isPositive;

    private static final int TOP_CHILD_FLING_THRESHOLD = 3;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final float velocityX, final float velocityY, boolean consumed) {
        float curVelocityY = velocityY;

        // The sign is forced to match isPositive. For example, velocityY = -1200 after a
        // pre-scroll with dy = 15 becomes 1200. A velocity of zero is left unchanged.
        if ((curVelocityY > 0 && !isPositive) || (curVelocityY < 0 && isPositive)) {
            curVelocityY = curVelocityY * -1;
        }
        if (target instanceof RecyclerView && curVelocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // The incoming flag is replaced here. For example, a first visible item at adapter
            // position 5 gives true, and position 2 gives false.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, curVelocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        isPositive =  dy > 0;
    }
}
