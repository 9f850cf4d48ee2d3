/*
 * Measures its children at their full natural height, then reports one of three heights: the
 * content height, a clipped collapsed height, or an in-between height while animating. toggle
 * calls animateTo only when no animation is running. animateTo runs a ValueAnimator from 0 to 1
 * that writes mCurrentHeight and calls requestLayout so that onMeasure picks the height up. On
 * each frame it also reports progress, plus the height above the collapsed one, to the listener.
 * mContentHeight comes from the latest measure pass, so isExpandable and toggle give meaningful
 * answers only after a layout pass.
 */
package com.evmetro.lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evmetro.lib.R;

/**
 * 可展开 / 收起的容器：收起时只露出 collapsedHeight 高，展开时是内容的全高，
 * 切换时逐帧通知高度的变化量（相对收起时）和进度
 */
public class ExpandLayout extends FrameLayout {

    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_ANIMATING = 2;

    private int mCollapsedHeight;
    private int mDuration;
    private int mContentHeight;
    /**
     * Stays -1 until the first animation frame. onMeasure uses it only in the animating state and
     * only when it is non-negative.
     */
    private int mCurrentHeight = -1;
    private int mState = STATE_COLLAPSED;
    private ValueAnimator mAnimator;
    private OnExpandChangeListener mListener;

    public interface OnExpandChangeListener {
        /**
         * @param fraction    展开的进度 0~1
         * @param transitionY 当前高度比收起时多出的高度
         */
        void onExpandChange(float fraction, int transitionY);

        /**
         * @param fraction    收起的进度 0~1
         * @param transitionY 当前高度比收起时多出的高度
         */
        void onCollapseChange(float fraction, int transitionY);
    }

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout, defStyleAttr, 0);
        mCollapsedHeight = a.getDimensionPixelSize(R.styleable.ExpandLayout_el_collapsedHeight, 0);
        mDuration = a.getInt(R.styleable.ExpandLayout_el_duration, 300);
        a.recycle();
    }

    public void setOnExpandChangeListener(OnExpandChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with an unspecified height so their full size is known, whatever
        // the current clipped height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mContentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // The tallest child plus its vertical margins counts, since children overlap as in
                // a FrameLayout.
                mContentHeight = Math.max(mContentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        mContentHeight += getPaddingTop() + getPaddingBottom();
        int height;
        if (mState == STATE_ANIMATING && mCurrentHeight >= 0) {
            height = mCurrentHeight;
        } else if (mState == STATE_EXPANDED) {
            height = mContentHeight;
        } else {
            // The collapsed height never exceeds the content. With collapsedHeight 200 and content
            // 120, the view is 120 high and isExpandable returns false.
            height = Math.min(mCollapsedHeight, mContentHeight);
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * 内容比收起时的高度高，才有展开的必要
     */
    public boolean isExpandable() {
        return mContentHeight > mCollapsedHeight;
    }

    public boolean isExpanded() {
        return mState == STATE_EXPANDED;
    }

    public boolean isCollapased() {
        return mState == STATE_COLLAPSED;
    }

    public void toggle() {
        // A toggle during an animation is ignored rather than reversing it.
        if (mState == STATE_ANIMATING) {
            return;
        }
        if (mState == STATE_EXPANDED) {
            animateTo(false);
        } else if (isExpandable()) {
            animateTo(true);
        }
    }

    private void animateTo(final boolean expand) {
        // Uses the same clamped collapsed height as onMeasure, so the animation starts and ends
        // where layout would place it.
        final int collapsed = Math.min(mCollapsedHeight, mContentHeight);
        final int from = expand ? collapsed : mContentHeight;
        final int to = expand ? mContentHeight : collapsed;
        mState = STATE_ANIMATING;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                // Linear interpolation on the animated fraction; going from 100 to 300 at fraction
                // 0.25 gives 150.
                mCurrentHeight = (int) (from + (to - from) * fraction);
                if (fraction >= 1f) {
                    mState = expand ? STATE_EXPANDED : STATE_COLLAPSED;
                }
                if (mListener != null) {
                    // Height above the collapsed one: 150 minus 100 gives 50 in the example above.
                    // It is 0 at the collapsed end in both directions.
                    int transitionY = mCurrentHeight - collapsed;
                    if (expand) {
                        mListener.onExpandChange(fraction, transitionY);
                    } else {
                        mListener.onCollapseChange(fraction, transitionY);
                    }
                }
                // The new height takes effect only through the next measure pass.
                requestLayout();
            }
        });
        mAnimator.start();
    }
}
