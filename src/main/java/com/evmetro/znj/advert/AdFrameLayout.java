/*
 * Frame layout that hosts a ViewPager and an IconPageIndicator, sizing the pager from its width
 * and a styleable width-to-height ratio and hiding itself entirely when there are no ads.
 * setAdapter creates a TitleBannerAdapter on first use, binds the indicator, loads the items and
 * shows the view only for a non-empty list. Auto-scroll is driven through the indicator, not the
 * pager.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evmetro.lib.widget.cycleviewpager.IconPageIndicator;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;

import java.util.List;

public class AdFrameLayout extends FrameLayout {

    private ViewPager mPager;
    private IconPageIndicator mIndicator;

    private boolean isShow;
    private final float ratio;
    private TitleBannerAdapter mAdpater;

    public AdFrameLayout(Context context) {
        this(context, null);
    }

    public AdFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdFrameLayout);
        try {
            // Reads attribute index 0 of the styleable, falling back to the default ratio when it
            // is absent.
            ratio = a.getFloat(0, 1.9736842F);

        } finally {
            a.recycle();
        }
        inflate(context, R.layout.layout_ad, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int vpadding = getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = vpadding;
        // Pager height is width divided by ratio, and the whole view measures 0 high while hidden;
        // with ratio 2 and width 720 the pager gets 360.
        int pagerHeight = isShow ? (int) (width / ratio) : 0;

        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) mPager.getLayoutParams();
        int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);

        int heightSpec = getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin
                + getPaddingTop() + getPaddingBottom(), pagerHeight);
        mPager.measure(widthSpec, heightSpec);

        height = isShow ? height + pagerHeight : 0;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mIndicator = (IconPageIndicator) findViewById(R.id.indicator);
    }

    public void setAdapter(List<AdInfo> items) {
        // Visibility follows whether this call's list has items.
        boolean hasItem = items != null && !items.isEmpty();
        // Adapter and indicator are bound once; later calls only reload items and refresh the
        // indicator.
        if (mAdpater == null) {
            mAdpater = new TitleBannerAdapter(getContext(), mPager, ratio);
            mPager.setAdapter(mAdpater);
            mIndicator.setViewPager(mPager);
        }
        mAdpater.addAll(items);
        mIndicator.notifyDataSetChanged();
        show(hasItem);
    }

    public void show(boolean show) {
        isShow = show;
        requestLayout();
    }

    public void startAutoScroll() {
        if (mPager.getAdapter() != null) {
            // Delegated to the indicator and skipped until setAdapter has attached an adapter.
            mIndicator.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (mPager.getAdapter() != null) {
            mIndicator.stopAutoScroll();
        }
    }

    /**
     * Expects at least four values in left, top, right, bottom order; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPadding(int[] rect) {
        setPadding(rect[0], rect[1], rect[2], rect[3]);
        requestLayout();
    }
}
