/*
 * Hosts the product image content and, on the last page, takes over a leftward horizontal drag.
 * While dragging, this view slides left with the finger, CustomViewRight slides in by the same
 * distance and the parent SlidingLayout is given it too. Any release or cancel snaps all three
 * back to zero, and a release past SlidingLayout.MIN_DISTANCE also calls slidTo on that parent.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 商品图片: 在最后一页继续向左拖动时, 图片随手指移动并带出右侧的提示,
 * 拖过 {@link SlidingLayout#MIN_DISTANCE} 松手则打开详情({@link SlidingLayout#slidTo()})
 */
public class CustomViewLeft extends FrameLayout {
    /**
     * Width-to-height ratio; the default 1.25 gives a 1000 px wide view a height of 800 px.
     */
    private float aspectRatio = 1.25f;
    private CustomViewRight mViewRight;
    /**
     * While false no drag is intercepted, so every swipe stays with the content.
     */
    private boolean isLastPage = true;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean isDragging;

    public CustomViewLeft(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setCustomViewRight(CustomViewRight viewRight) {
        mViewRight = viewRight;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setContent(View view) {
        removeAllViews();
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setContent(ViewPager viewPager) {
        setContent((View) viewPager);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Reset on each new gesture so a previous drag cannot carry over.
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Only a leftward move beyond the touch slop that is more horizontal than vertical
                // starts the drag; the disallow request stops the parent from taking the gesture
                // once it is claimed.
                if (isLastPage && -dx > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDragging) {
            return super.onTouchEvent(event);
        }
        // getX is in this view's own coordinates, which shift with its translation, so subtracting
        // translationX gives the finger's travel from the down point. Example: down at 500, view
        // at -100, finger reads 450, distance 500 - 450 + 100 = 150. Rightward travel clamps to 0.
        float distance = Math.max(0, mDownX - event.getX() - getTranslationX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                scrollWith(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // Everything snaps back before the open check, which still uses the distance
                // computed above; a cancel never opens.
                scrollWith(0);
                if (distance > SlidingLayout.MIN_DISTANCE && event.getAction() == MotionEvent.ACTION_UP) {
                    SlidingLayout parent = getSlidingLayout();
                    if (parent != null) {
                        parent.slidTo();
                    }
                }
                return true;
        }
        return true;
    }

    private void scrollWith(float distance) {
        // Keeps the three views in step: this one moves left by distance, the right view moves in
        // by the same amount, and the parent gets it as an int.
        setTranslationX(-distance);
        if (mViewRight != null) {
            mViewRight.scrollWith(distance);
        }
        SlidingLayout parent = getSlidingLayout();
        if (parent != null) {
            parent.scrollRightTo((int) distance);
        }
    }

    private SlidingLayout getSlidingLayout() {
        ViewParent parent = getParent();
        return parent instanceof SlidingLayout ? (SlidingLayout) parent : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = (int) (width / aspectRatio);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
