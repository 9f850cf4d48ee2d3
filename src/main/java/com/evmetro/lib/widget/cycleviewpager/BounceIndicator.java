/*
 * Draws one dot per page plus an active dot placed mCurrent + mOffset dot steps along the row, so
 * it slides between dots while the pager scrolls. setViewPager registers this view as the pager's
 * page-change listener and calls update(), which takes the count from the adapter or its indicator
 * count and resizes the view. The scroll and select callbacks then move the active dot. Pager
 * positions are reduced modulo the count, so a looping adapter with many copies maps onto the real
 * dots.
 */
package com.evmetro.lib.widget.cycleviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.R;

/**
 * 圆点指示器：选中的圆点随翻页滑到下一个位置。
 * 页数取 {@link IconPagerAdapter#getIndicatorCount()}（循环轮播），否则取适配器的页数。
 */
public class BounceIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mDefaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mSpacing;

    private ViewPager mViewPager;
    private int mCount;
    /**
     * Holds the dot the active indicator starts from; mOffset is the 0 to 1 progress toward the
     * next dot.
     */
    private int mCurrent;
    private float mOffset;

    public BounceIndicator(Context context) {
        this(context, null);
    }

    public BounceIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BounceIndicator);
        mRadius = a.getDimension(R.styleable.BounceIndicator_bi_radius, 3 * density);
        mSpacing = a.getDimension(R.styleable.BounceIndicator_bi_spacing, 6 * density);
        mDefaultPaint.setColor(a.getColor(R.styleable.BounceIndicator_bi_defaultColor, 0x80FFFFFF));
        mActivePaint.setColor(a.getColor(R.styleable.BounceIndicator_bi_activeColor, Color.WHITE));
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        // Passing the same pager again does nothing, so the listener is not added twice.
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        update();
    }

    /**
     * 页数变了之后调用
     */
    public void update() {
        mCount = getPageCount();
        // For example, a looping adapter with 500 pages, an indicator count of 5 and current item
        // 252 gives dot 252 % 5 = 2.
        mCurrent = mCount > 0 && mViewPager != null ? mViewPager.getCurrentItem() % mCount : 0;
        mOffset = 0;
        // requestLayout is needed because the measured width depends on the dot count.
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    public int getCurrent() {
        return mCurrent;
    }

    private int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof IconPagerAdapter) {
            return ((IconPagerAdapter) adapter).getIndicatorCount();
        }
        return adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the padding plus count dots of diameter 2r, with spacing between them. Five
        // dots with radius 3 and spacing 6 give 30 + 24 = 54 pixels. The max keeps zero pages from
        // going negative.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius
                + Math.max(mCount - 1, 0) * mSpacing);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 1) {
            return;
        }
        float contentWidth = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        // The dots are centred in the full view width, not in the padded area.
        float startX = (getWidth() - contentWidth) / 2f + mRadius;
        float cy = getHeight() / 2f;
        float step = 2 * mRadius + mSpacing;
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(startX + i * step, cy, mRadius, mDefaultPaint);
        }
        float position = mCurrent + mOffset;
        // For example, with 5 dots, current 4 and offset 0.5, the position is 4 * 0.5 = 2, halfway
        // back to the start.
        if (mCurrent == mCount - 1 && mOffset > 0) {
            // 最后一页往后翻：回到第一个
            position = mCurrent * (1 - mOffset);
        }
        canvas.drawCircle(startX + position * step, cy, mRadius, mActivePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no pages the modulo would divide by zero, so these callbacks are ignored.
        if (mCount <= 0) {
            return;
        }
        // position is the first page currently displayed, and positionOffset runs from 0 to 1
        // toward the next page.
        mCurrent = position % mCount;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mCount <= 0) {
            return;
        }
        mCurrent = position % mCount;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
