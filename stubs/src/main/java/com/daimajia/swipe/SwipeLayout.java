// Stand-in for daimajia's SwipeLayout (AndroidSwipeLayout), doing its work for the one mode the app uses:
// the last child is the surface, the child before it the bottom view, laid out just right of the surface.
// Dragging the surface left pulls the bottom view out (at most its width); on release the layout settles
// open or closed (by fling direction, else by the halfway point) with a short animation. close() slides it
// shut. Listeners hear onStartOpen/onOpen/onStartClose/onClose as the surface leaves and reaches its ends.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum Status {
        Middle,
        Open,
        Close
    }

    /**
     * This stub's listener has only these four callbacks; the library's SwipeListener also
     * declares onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private static final int SETTLE_DURATION = 200;

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private final int minFlingVelocity;
    /** How far the surface is pulled left: 0 (closed) .. drag distance (open). */
    private int openOffset;
    private Status lastStatus = Status.Close;
    private ValueAnimator settleAnimator;

    private float downX;
    private float downY;
    private int downOffset;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null) {
            swipeListeners.add(listener);
        }
    }

    public void removeAllSwipeListener() {
        swipeListeners.clear();
    }

    public Status getOpenStatus() {
        if (openOffset == 0) {
            return Status.Close;
        }
        return openOffset >= getDragDistance() ? Status.Open : Status.Middle;
    }

    public void close() {
        settleTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        openOffset = Math.min(openOffset, getDragDistance());
        layoutChildren();
    }

    private void layoutChildren() {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        int surfaceLeft = getPaddingLeft() - openOffset;
        int surfaceTop = getPaddingTop();
        surface.layout(surfaceLeft, surfaceTop, surfaceLeft + surface.getMeasuredWidth(),
                surfaceTop + surface.getMeasuredHeight());
        View bottomView = getBottomView();
        if (bottomView != null) {
            int bottomLeft = surface.getRight();
            bottomView.layout(bottomLeft, surfaceTop, bottomLeft + bottomView.getMeasuredWidth(),
                    surfaceTop + bottomView.getMeasuredHeight());
        }
    }

    private void setOpenOffset(int offset) {
        offset = Math.max(0, Math.min(getDragDistance(), offset));
        if (offset == openOffset) {
            return;
        }
        openOffset = offset;
        layoutChildren();
        dispatchSwipeEvent();
    }

    private void dispatchSwipeEvent() {
        Status status = getOpenStatus();
        if (status == lastStatus) {
            return;
        }
        List<SwipeListener> listeners = new ArrayList<>(swipeListeners);
        for (SwipeListener l : listeners) {
            if (status != Status.Close && lastStatus == Status.Close) {
                l.onStartOpen(this);
            } else if (status != Status.Open && lastStatus == Status.Open) {
                l.onStartClose(this);
            }
            if (status == Status.Open) {
                l.onOpen(this);
            } else if (status == Status.Close) {
                l.onClose(this);
            }
        }
        lastStatus = status;
    }

    private void settleTo(final int target) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        if (target == openOffset) {
            return;
        }
        settleAnimator = ValueAnimator.ofInt(openOffset, target);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOpenOffset((Integer) animation.getAnimatedValue());
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setOpenOffset(target);
                settleAnimator = null;
            }
        });
        settleAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!dragging && shouldStartDrag(ev)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!dragging && shouldStartDrag(ev)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setOpenOffset(downOffset - (int) (ev.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(ev);
                if (dragging) {
                    release();
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent ev) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        downX = ev.getX();
        downY = ev.getY();
        downOffset = openOffset;
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && getDragDistance() > 0;
    }

    private void release() {
        float xVelocity = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            xVelocity = velocityTracker.getXVelocity();
        }
        boolean open;
        if (xVelocity < -minFlingVelocity) {
            open = true;
        } else if (xVelocity > minFlingVelocity) {
            open = false;
        } else {
            open = openOffset > getDragDistance() / 2;
        }
        settleTo(open ? getDragDistance() : 0);
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
