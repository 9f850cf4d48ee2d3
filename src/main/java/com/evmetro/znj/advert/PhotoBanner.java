/*
 * Hosts a banner pager and its indicator, both inflated from layout_photo_banner, and sizes the
 * pager itself during measurement. The constructor reads a ratio and a height mode from
 * attributes. onFinishInflate looks up the pager and indicator, so setAdapter, update and
 * onMeasure all depend on that lookup having run. setAdapter gives the adapter to the pager, ties
 * the indicator to the pager and calls update. update refreshes both views, collapses the banner
 * when an AdBannerAdapter reports no items, and requests a new layout so that onMeasure applies
 * the change.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;

public class PhotoBanner extends FrameLayout {

    private BounceIndicator mIndicator;

    private BannerViewPager mPager;

    private PagerAdapter mAdapter;

    private boolean isShowTitle;

    /**
     * Read by onMeasure, where false makes the measured height 0.
     */
    private boolean isShow = true;

    private final float ratio;

    /**
     * 1: the pager height follows the height spec; otherwise it is the width divided by the ratio.
     */
    private int mode = 1;

    public PhotoBanner(Context context) {
        this(context, null);
    }

    public PhotoBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute index 0 is the ratio and index 1 is the mode; the array is recycled in finally
        // even if a read throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdFrameLayout);
        try {
            ratio = a.getFloat(0, 1.9736842F);
            mode = a.getInt(1, 1);
        } finally {
            a.recycle();
        }
        // Inflates the layout's views as children of this frame.
        inflate(context, R.layout.layout_photo_banner, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int paddingWidth = paddingLeft + paddingRight;
        final int paddingHeight = paddingTop + paddingBottom;

        // With a fallback of 0, getDefaultSize returns the spec size for an exact or at-most spec
        // and 0 for an unspecified one.
        final int width = getDefaultSize(0, widthMeasureSpec);

        int aimHeight;
        // Mode 1 takes the height spec size as it is; any other mode derives the height from the
        // width, so a width of 1080 with ratio 2.0 gives 540.
        if (mode == 1)
            aimHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        else
            aimHeight = (int) (width / ratio);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPager.getLayoutParams();
        // Passing aimHeight as the child's height makes getChildMeasureSpec return an exact
        // height, so the pager is measured again at the computed size after super.onMeasure.
        final int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                paddingWidth + params.leftMargin + params.rightMargin, params.width);
        final int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                paddingHeight + params.topMargin + params.bottomMargin, aimHeight);
        mPager.measure(childWidthSpec, childHeightSpec);
        // Padding is added on top of aimHeight; a hidden banner reports zero height but keeps its
        // width.
        setMeasuredDimension(width, isShow ? aimHeight + paddingHeight : 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPager = findViewById(R.id.view_pager);
        mIndicator = findViewById(R.id.indicator);
    }

    public BannerViewPager getmPager() {
        return mPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mPager);
        update();
    }

    public void hideIndicator() {
    }

    public void update() {
        mPager.update();
        mIndicator.update();

        // Only an AdBannerAdapter changes visibility here; with any other adapter, isShow keeps
        // its current value.
        if (mAdapter instanceof AdBannerAdapter) {
            show(((AdBannerAdapter) mAdapter).getCount() > 0);
        }

        // Needed because show only stores the flag; the new height takes effect at the next
        // measure pass.
        requestLayout();
    }

    /**
     * Does not request a layout, so call update or requestLayout afterwards for the height to
     * change.
     */
    public void show(boolean isShow) {
        this.isShow = isShow;
    }

    public void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
        // Toggles the indicator, not a title view; GONE also frees the indicator's space.
        mIndicator.setVisibility(isShowTitle ? VISIBLE : GONE);
    }

    public void startAutoScroll() {
        // Skipped while the pager has no adapter.
        if (mPager.getAdapter() != null) {
            mPager.start();
        }
    }

    public void stopAutoScroll() {
        if (mPager.getAdapter() != null) {
            mPager.stop();
        }
    }
}
