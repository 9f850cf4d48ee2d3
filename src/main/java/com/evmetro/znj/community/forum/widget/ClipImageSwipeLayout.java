/*
 * Stretches a header view tagged "clip_view" as the user pulls down on the first child once that
 * child can no longer scroll up, and reports a refresh when the pull is long enough. Touch
 * handling runs in two stages: onInterceptTouchEvent only decides whether to steal the gesture,
 * then onTouchEvent converts the downward distance into a header height through doSwipe and, on
 * release, finishSwipe either starts a refresh or animates the header back. mRefreshing is shared
 * between interception and setRefreshing: while it is true, new gestures are left to the child
 * until setRefreshing(false) is called, which also shrinks the header.
 */
package com.evmetro.znj.community.forum.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.evmetro.lib.utils.DensityUtils;

/**
 * 下拉时拉伸顶部图片（tag 为 "clip_view"）的刷新布局
 */
public class ClipImageSwipeLayout extends FrameLayout implements NestedScrollingParent {

    private static final String TAG = "ClipImageSwipeLayout";

    /**
     * Header height limits in pixels, derived from 150 and 229 through DensityUtils.dpToPixel;
     * every height that doSwipe and the animation set stays between these two.
     */
    private final float clipImageMinHeight = DensityUtils.dpToPixel(getContext(), 150);
    private final float clipImageMaxHeight = DensityUtils.dpToPixel(getContext(), 229);

    /**
     * A finger movement of 1 pixel grows the header by this fraction, so the header needs twice
     * the gap between the limits as finger travel to reach full height.
     */
    private static final float DRAG_RATE = .5f;
    private static final int INVALID_POINTER = -1;
    private static final boolean DEBUG = true;

    protected boolean mRefreshing = false;
    private float mInitialDownY;
    private int mActivePointerId = INVALID_POINTER;

    private boolean mIsBeingDragged;
    /**
     * Running sum of downward scroll passed up by the child, used as the pull distance in
     * onNestedScroll.
     */
    private int mTotalUncomsumed;
    private View mTarget; //嵌入的布局

    private View mClipImage;

    // Target is returning to its start offset because it was cancelled or a
    // refresh was triggered.
    private boolean mReturningToStart;

    /**
     * Finger travel, in pixels, that a release must reach to start a refresh instead of snapping
     * back.
     */
    private float mTotalDragDistance;

    private OnRefreshListener mOnRefreshListener;

    private float mTouchSlop;

    public ClipImageSwipeLayout(Context context) {
        this(context, null);
    }

    public ClipImageSwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Example: if the limits come out as 300 and 458 pixels, the threshold is (458 - 300) *
        // 0.9 / 0.5 = 284.4 pixels, which is the drag that stretches the header to 90% of its
        // extra range.
        mTotalDragDistance = (clipImageMaxHeight - clipImageMinHeight) * 0.9f / DRAG_RATE;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Later height changes dereference mClipImage, so a descendant with this tag must exist by
        // the end of inflation.
        mClipImage = findViewWithTag("clip_view");
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }

        // The target is resolved lazily on first layout because children may not exist at
        // construction time; without a target, layout is skipped.
        if (mTarget == null) {
            ensureTarget();
        }
        if (mTarget == null) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
    }

    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A negative dyUnconsumed is a downward pull that the child could not use because it is
        // already at its top; the amounts are summed so the header keeps growing across calls.
        if (dyUnconsumed < 0 && !canChildScrollUp()) {

            mTotalUncomsumed += Math.abs(dyUnconsumed);
            doSwipe(mTotalUncomsumed);
        }

    }

    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        // A new press always clears the returning flag so a fresh gesture is not blocked.
        if (mReturningToStart && action == MotionEvent.ACTION_DOWN) {
            mReturningToStart = false;
        }

        if (!isEnabled() || mReturningToStart || mRefreshing || canChildScrollUp()) {
            // Fail fast 如果子View可以滚动，则不拦截
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The first pointer becomes the active one and its Y is the reference for every
                // later distance.
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                final int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                mInitialDownY = ev.getY(index);
                break;

            case MotionEvent.ACTION_MOVE: {
                if (mActivePointerId == INVALID_POINTER) {
                    return false;
                }

                final int pointerIndex = ev.findPointerIndex(mActivePointerId);
                if (pointerIndex < 0) {
                    return false;
                }

                final float y = ev.getY(pointerIndex);
                final float yDiff = y - mInitialDownY;
                // Only a downward move larger than the system touch slop counts as a drag, so taps
                // and small jitter still reach the child.
                if (yDiff > mTouchSlop && !mIsBeingDragged) {
                    mIsBeingDragged = true;
                }
                Log.i(TAG, "onInterceptTouchEvent: " + yDiff);
                // Returning true here steals the rest of the gesture from the child and routes it
                // to onTouchEvent.
                return mIsBeingDragged;
            }
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
        }
        if (DEBUG) Log.i(TAG, "onInterceptTouchEvent: " + "event: " + ev.getAction() + " " + mIsBeingDragged);
        return mIsBeingDragged;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        if (mReturningToStart && action == MotionEvent.ACTION_DOWN) {
            mReturningToStart = false;
        }

        if (!isEnabled() || mReturningToStart || canChildScrollUp()) {
            // Fail fast if we're not in a state where a swipe is possible
            return false;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = event.getPointerId(0);
                mIsBeingDragged = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                final int index = event.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }

                final float y = event.getY(index);
                final float yDiff = y - mInitialDownY;
                if (yDiff > mTouchSlop && !mIsBeingDragged) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {

                    // Header height follows the distance from the press point; moving back above
                    // the press point returns false rather than shrinking the header.
                    if (yDiff > 0) {
                        doSwipe(yDiff);
                    } else {
                        return false;
                    }
                }
                break;
            }

            // A newly pressed finger takes over as the active pointer.
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                final int index = MotionEventCompat.getActionIndex(event);
                if (index < 0) {
                    return false;
                }
                mActivePointerId = event.getPointerId(index);
                break;
            }

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            case MotionEvent.ACTION_UP: {
                final int index = event.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }

                // The release distance is measured from the same press point and decides refresh
                // versus snap-back in finishSwipe.
                if (mIsBeingDragged) {
                    final float y = event.getY(index);
                    final float distance = y - mInitialDownY;
                    mIsBeingDragged = false;
                    finishSwipe(distance);
                }
                mActivePointerId = INVALID_POINTER;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                return false;
        }

        // Returning true keeps this view receiving the remaining events of the gesture.
        return true;
    }

    private void ensureTarget() {
        // 获取嵌入的布局
        mTarget = getChildCount() > 0 ? getChildAt(0) : null;
    }

    public boolean canChildScrollUp() {
        // Below API 14 a list is judged by its first visible position and first child top, and
        // other views also by scrollY; from 14 onward a single upward-scroll check is used.
        if (Build.VERSION.SDK_INT < 14) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView
                        .getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(mTarget, -1) || mTarget.getScrollY() > 0;
            }
        } else {
            return ViewCompat.canScrollVertically(mTarget, -1);
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {

        // When the active pointer lifts, the other of the first two pointers takes over, e.g.
        // lifting index 0 makes index 1 active.
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    public void doSwipe(float yOffset) {
        // Example with limits 300 and 458: a 200 pixel drag gives min(300 + 100, 458) = 400; a 400
        // pixel drag gives 500, capped to 458.
        float targetY = Math.min(clipImageMinHeight + 0.5f * yOffset, clipImageMaxHeight);

        setClipImageHeight((int) Math.max(clipImageMinHeight, targetY));
    }

    public void finishSwipe(float yOffset) {
        final float dragDistance = yOffset;
        // Example with a 284.4 pixel threshold: releasing at 300 triggers a refresh, releasing at
        // 200 animates the header back to its minimum height.
        if (dragDistance >= mTotalDragDistance) {
            setRefreshing(true);
        } else {
            // cancel refresh
            animateToStartPosition();
        }
    }

    private void animateToStartPosition() {
        // The animation starts from the header's current laid-out height, so it works the same
        // whether the drag was released early or a refresh has ended.
        final ValueAnimator animator = ValueAnimator.ofInt(mClipImage.getHeight(), (int) clipImageMinHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setClipImageHeight((Integer) animation.getAnimatedValue());
            }
        });
        // Setting the play time to 16 ms before start skips the first frame, so the first update
        // already moves the header.
        animator.setCurrentPlayTime(16);
        animator.start();
    }

    public void setRefreshing(boolean refreshing) {
        // Repeated calls with the same value do nothing, so the listener fires once per refresh
        // and the header only animates back on a real change from true to false.
        if (mRefreshing != refreshing) {
            mRefreshing = refreshing;
            if (mRefreshing) {
                if (mOnRefreshListener != null) mOnRefreshListener.onRefresh();
            } else {
                animateToStartPosition();
            }
        }
    }

    private void setClipImageHeight(int height) {
        // The header's parent must supply MarginLayoutParams or this cast throws; setting the
        // params again triggers a new layout with the new height.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mClipImage.getLayoutParams();
        lp.height = height;

        mClipImage.setLayoutParams(lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Called when a release passes the drag threshold; the caller ends the refresh with
     * setRefreshing(false).
     */
    public static interface OnRefreshListener {
        public void onRefresh();
    }
}
