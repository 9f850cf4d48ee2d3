/*
 * Frame layout that shows a paging ad banner sized by a width-to-height ratio, with pages built by
 * a nested PagerAdapter and either a plain dot indicator or a title bar with its own indicator.
 * The ratio comes from the AdFrameLayout styleable at construction, onFinishInflate resolves the
 * child views, and setData lazily creates the adapter, binds one indicator, pushes the list and
 * calls show(true). onMeasure gives the pager width divided by the ratio, and isShow collapses the
 * whole view to zero height. Title options must be set before the first setData, because indicator
 * binding happens only when the adapter is created.
 */
package com.evmetro.znj.advert;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.BannerViewPager;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

public class AdBanner extends FrameLayout {

    private BannerViewPager mPager;
    private BounceIndicator mIndicator;

    private boolean isShow;
    private final float ratio;
    private BannerAdapter mAdapter;
    
    private boolean isShowTitleRight = false;

    public AdBanner(Context context) {
        this(context, null);
    }

    public AdBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdFrameLayout);
        try {
            // Index 0 is the first attribute of the styleable; when absent the default ratio is
            // used, and the array is recycled even if reading fails.
            ratio = a.getFloat(0, 1.9736842F);
        } finally {
            a.recycle();
        }
        inflate(context, R.layout.layout_ad_banner, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int vpadding = getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = vpadding;
        // Pager height is width divided by the ratio; for example width 1080 with ratio 2 gives
        // 540. While hidden the pager is measured with height 0.
        int pagerHeight = isShow ? (int) (width / ratio) : 0;
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) mPager.getLayoutParams();
        int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft()
                + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);

        int heightSpec = getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin
                + getPaddingTop() + getPaddingBottom(), pagerHeight);
        mPager.measure(widthSpec, heightSpec);

        // Measured height is vertical padding plus pager height when shown and 0 when hidden,
        // padding included; width is the spec size, or 0 for an unspecified spec.
        height = isShow ? height + pagerHeight : 0;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPager = (BannerViewPager) findViewById(R.id.view_pager);
        mIndicator = (BounceIndicator) findViewById(R.id.indicator);
        mTitleContainer = findViewById(R.id.ad_title_container);
        mTitle = (TextView) findViewById(R.id.ad_title);
        mIndicatorHasTitle = (BounceIndicator) findViewById(R.id.indicator_has_title);
    }

    /**
     * Holds the caller's list itself; the page listener reads this field on each page change, so a
     * later setData changes the titles it shows.
     */
    private List<AdInfo> mData;
    public void setData(List<AdInfo> data) {
        mData = data;
        // Adapter and indicator wiring happen only on the first call; isShowTitle at that moment
        // decides which indicator is bound to the pager.
        if (mAdapter == null) {
            mAdapter = new BannerAdapter(getContext(), ratio);
            mPager.setAdapter(mAdapter);
            if (isShowTitle) {
                mIndicatorHasTitle.setViewPager(mPager);
                mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        if (!ListUtils.isEmpty(mData) && position >= 0 && position < mData.size()) {
                            mTitle.setText(mData.get(position).getAdTitle());
                        }
                    }
                });
            } else {
                mIndicator.setViewPager(mPager);
            }
        }

        // The adapter keeps the same list reference, so adapter and title listener work on one
        // list.
        mAdapter.addAll(mData);
        mPager.update();

        if (isShowTitle) {
            mIndicatorHasTitle.update();
            // The title is first set from item 0, then replaced by the current page's item when
            // that position is in range, e.g. new data arriving while page 2 is selected.
            if (!ListUtils.isEmpty(mData)) {
                mTitle.setText(mData.get(0).getAdTitle());
            }
            int current = mPager.getCurrentItem();
            if (!ListUtils.isEmpty(mData) && current >= 0 && current < mData.size()) {
                mTitle.setText(mData.get(current).getAdTitle());
            }
        } else {
            mIndicator.update();
        }
        // Shown even for an empty or null list, unlike AdFrameLayout, which hides itself when
        // there are no items.
        show(true);
    }

    private boolean isShowTitle = false;
    private View mTitleContainer;
    private TextView mTitle;
    private BounceIndicator mIndicatorHasTitle;//card 标题 下的圆点指示器
    
    private boolean isShowShadow = true;
    private boolean isShowLeftTitle = true;

    public void isShowTitle(boolean show) {
        isShowTitle(show, true, true);
    }

    /**
     * Only stores the flags and requests layout; they become visible at the next show call, which
     * setData makes.
     */
    public void isShowTitle(boolean show, boolean isShowShadow, boolean isShowLeftTitle) {
        isShowTitle = show;
        this.isShowShadow = isShowShadow;
        this.isShowLeftTitle = isShowLeftTitle;
        requestLayout();
    }

    public void setShowRightTitle(boolean show) {
        // Right titles replace the plain indicator; the flag reaches the adapter only if setData
        // has already created it.
        mIndicator.setVisibility(show ? GONE : VISIBLE);
        if (mAdapter != null) {
            mAdapter.setShowTiTleRight(show);
        }
        isShowTitleRight = show;
        requestLayout();
    }
    
    public void show(boolean show) {
        isShow = show;
        // Title mode hides the plain indicator and shows the title bar; otherwise the title bar is
        // hidden and the plain indicator made visible again.
        if (isShowTitle) {
            mIndicator.setVisibility(GONE);
            mTitleContainer.setVisibility(VISIBLE);

            if (isShowShadow) {
                // The gradient fades from the given color at the bottom to 0, fully transparent,
                // at the top; with isShowShadow false the previous background stays.
                GradientDrawable backgroundGradient = new GradientDrawable(GradientDrawable
                        .Orientation.BOTTOM_TOP, new int[]{0x66333333, 0});
                backgroundGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                ViewUtils.setBackgroundDrawable(mTitleContainer, backgroundGradient);
            }
            
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            mTitle.setVisibility(isShowLeftTitle ? VISIBLE : View.INVISIBLE);
        } else {
            mIndicator.setVisibility(VISIBLE);
            mTitleContainer.setVisibility(GONE);
        }

        requestLayout();
    }

    /**
     * Auto-scroll calls do nothing until setData has set an adapter.
     */
    public void startAutoScroll() {
        if (mPager.getAdapter() != null) {
            mPager.start();
        }
    }

    public void stopAutoScroll() {
        if (mPager.getAdapter() != null) {
            mPager.stop();
        }
    }

    /**
     * Builds one image page per ad, sized by the banner ratio; every page is rebuilt on a data
     * change because getItemPosition reports POSITION_NONE.
     */
    private static class BannerAdapter extends PagerAdapter {

        private final Context mContext;

        private List<AdInfo> mItems = new ArrayList<>();
        private LayoutInflater mInflater;
        private float ratio;

        BannerAdapter(Context context, float ratio) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            this.ratio = ratio;
        }

        public void setShowTiTleRight(boolean isShowTitleRight) {
            this.isShowTiTleRight = isShowTitleRight;
        }

        @Override
        public int getCount() {
            // addAll can store a null list, which counts as zero pages.
            return mItems == null ? 0 : mItems.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.layout_ad_item, container, false);

            SimpleDraweeView image = (SimpleDraweeView) view.findViewById(R.id.ad_image);
            // These fields are overwritten for each page created, so they hold only the views of
            // the latest page.
            mTitleRightContainer = (LinearLayout) view.findViewById(R.id.ad_title_right_container);//右侧标题
            mTitleRight = (TextView) view.findViewById(R.id.ad_right_title);
            mRightIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
            final AdInfo adInfo = mItems.get(position);
            if (isShowTiTleRight) {
                mTitleRightContainer.setVisibility(VISIBLE);
                mTitleRight.setText(adInfo.getAdTitle());
                mRightIcon.setImageResource(adInfo.getRsId());
            } else {
                mTitleRightContainer.setVisibility(GONE);
            }
            image.setImageURI(adInfo.getImgUrl());
            // Uses the banner's width-to-height ratio so the image fills the pager height computed
            // in onMeasure.
            image.setAspectRatio(ratio);

            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the banner to be created with an Activity context; any other
                    // context throws ClassCastException on click.
                    NavigationUtil.toCommonAd((Activity) mContext, adInfo);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void addAll(List<AdInfo> items) {
            mItems = items;
        }
        
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-create every page when the data set
            // changes, so new items and the right-title flag take effect.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        
        private boolean isShowTiTleRight = false;
        private LinearLayout mTitleRightContainer;
        private TextView mTitleRight;
        private ImageView mRightIcon;
    }
}
