/*
 * Shows a banner made of two full-size children: a left view that holds an image ViewPager and a
 * right view that holds an arrow-and-label footer. The banner sets its own height to its width
 * divided by an aspect ratio. Styled attributes choose the ratio, the indicator layout and the
 * pull and release texts during construction. setContent fills the pager's adapter and tells the
 * left view whether the last page is showing. scrollRightTo flips the arrow and label as a scroll
 * value crosses MIN_DISTANCE, and slidTo forwards to an OnOpenListener if one is set.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.ProductImageBannerAdapter;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.List;

public class SlidingLayout extends RelativeLayout {
    /**
     * Threshold for scrollRightTo: a scroll value above it shows the release text and flipped
     * arrow, a value below it shows the pull text again.
     */
    public static final int MIN_DISTANCE = 260;
    /**
     * Constant false, so isDebug never turns on the width log in onMeasure.
     */
    public static final boolean DEBUG = false;

    private String pullString;
    private String releaseString;
    /**
     * Width divided by height, used by onMeasure and passed to both child views; defaults to 1.25
     * when the attribute is absent.
     */
    private float aspectRatio;

    private CustomViewLeft mViewLeft;
    private CustomViewRight mViewRight;
    private ImageView mArrow;
    private TextView mLabel;
    private RotateAnimation pullRotateAnim;
    private RotateAnimation releaseRotateAnim;
    private BounceIndicator mPointerIndicator;
    private TextView mTxtIndicator;
    /**
     * True while the arrow sits in its flipped pose, so each animation starts only once per
     * crossing of MIN_DISTANCE instead of on every scroll value.
     */
    private boolean isRotated;

    /**
     * Created lazily by the first setContent call with non-null paths, then reused together with
     * mAdapter.
     */
    private ViewPager mViewPager;
    private ProductImageBannerAdapter mAdapter;

    private OnOpenListener onOpenListener;

    public interface OnOpenListener {
        void onOpen();
    }


    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init left content view
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both children are added at full size, left first, so the right view is later in drawing
        // order; the left view is then given a reference to the right one.
        mViewLeft = new CustomViewLeft(context);
        addView(mViewLeft, lp);

        // init right content view
        LayoutParams lpr = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewRight = new CustomViewRight(context);
        addView(mViewRight, lpr);
        // initialize cross reference
        mViewLeft.setCustomViewRight(mViewRight);
        boolean isNeedIndicatorSmall;

        // Attributes are read by index in styleable order: 0 aspect ratio (default 1.25), 1
        // small-indicator flag (default true), 2 pull text, 3 release text. The recycle call sits
        // in finally so the array is freed even if a read throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayout2, defStyleAttr, 0);
        try {
            aspectRatio = a.getFloat(0, 1.25f);
            pullString = a.getString(2);
            releaseString = a.getString(3);
            isNeedIndicatorSmall = a.getBoolean(1,true);

        } finally {
            a.recycle();
        }
        // The chosen indicator layout is inflated straight into this view, so its indicator views
        // become children that onFinishInflate can find by id.
        if (isNeedIndicatorSmall) {
            LayoutInflater.from(context).inflate(R.layout.layout_goods_detail_banner_indicator, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.layout_goods_detail_banner_indicator2, this, true);
        }
        // Only the pull text is checked: when it is empty, both texts take the string-resource
        // defaults, which replaces any release text that came from attributes.
        if (StringUtils.isEmpty(pullString)) {
            pullString = Util.getString(R.string.product_detail_continue_to_slide);
            releaseString = Util.getString(R.string.product_detail_release_to_slide);
        }
        mViewLeft.setAspectRatio(aspectRatio);
        mViewRight.setAspectRatio(aspectRatio);

        // set view
        setContent(new FrameLayout(context));
        // Runs after the text defaults above because the footer label starts out showing
        // pullString; the empty FrameLayout fills the left view until setContent receives paths.
        setFooterView();

        initAnim();
    }

    private void initAnim(){
        // Pull turns the arrow from 0 to 180 degrees around its centre and release turns it from
        // 180 to 360, so each one starts where the other ends; setFillAfter keeps the final pose
        // after the 200 ms run.
        pullRotateAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pullRotateAnim.setDuration(200);
        pullRotateAnim.setFillAfter(true);

        releaseRotateAnim = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        releaseRotateAnim.setDuration(200);
        releaseRotateAnim.setFillAfter(true);
    }

    private void setContent(View view) {
        mViewLeft.setContent(view);
    }

    public void setContent(String defaultPath, int videoFlag, List<String> paths) {
        // Null paths change nothing, while an empty list still creates the pager and updates the
        // adapter.
        if (paths == null) {
            return;
        }
        // The pager, adapter, page listener and pointer binding are set up only on the first call;
        // later calls only refill the adapter.
        if (mViewPager == null) {
            mViewPager = (ViewPager) LayoutInflater.from(getContext()).inflate(R.layout.viewpager, null);
            mAdapter = new ProductImageBannerAdapter(getContext(), null);
            mViewPager.setAdapter(mAdapter);
            mViewLeft.setContent(mViewPager);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    final int count = mAdapter.getCount();
                    // Tells the left view whether the selected page is the final one, e.g.
                    // position 4 of 5 pages; the text shows position + 1 because positions count
                    // from zero.
                    mViewLeft.setLastPage(position == count - 1);
                    if (mTxtIndicator != null) {
                        mTxtIndicator.setText(getIndicatorDesc(position + 1, count));
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // The pointer indicator is bound only here, at first creation, and is null unless
            // onFinishInflate found it.
            if (mPointerIndicator != null) {
                mPointerIndicator.setViewPager(mViewPager);
            }
        }
        // The adapter gets the default path and video flag, then the paths are appended; the
        // initial text counts paths.size(), while later page changes count the adapter.
        mAdapter.setData(defaultPath, videoFlag);
        mAdapter.addAll(paths);
        if (!ListUtils.isEmpty(paths) && mTxtIndicator != null) {
            mTxtIndicator.setText(getIndicatorDesc(1, paths.size()));
        }

        if (mPointerIndicator != null) {
            mPointerIndicator.update();
        }

        // a single image already counts as the last page
        mViewLeft.setLastPage(mAdapter.getCount() == 1);
    }

    public void setContent(List<String> urls) {
        setContent(null, 0, urls);
    }

    /**
     * Builds "pos/total", e.g. (3, 8) gives "3/8".
     */
    public String getIndicatorDesc(int pos, int total) {
        return String.valueOf(pos).concat("/").concat(String.valueOf(total));
    }

    /**
     * Inflates the footer without a parent, keeps its arrow and label for scrollRightTo and hands
     * the footer to the right view; each call replaces mArrow and mLabel.
     */
    public void setFooterView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bannenr_product_detail_locallife, null);
        mArrow = (ImageView) contentView.findViewById(R.id.product_detail_banner_arrow);
        mLabel = (TextView) contentView.findViewById(R.id.product_detail_banner_label);
        mLabel.setText(pullString);
        mViewRight.setContent(contentView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured by super against the incoming specs; only this view's own height
        // is replaced afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // height follows the aspect ratio
        int widthSize = getDefaultSize(0, widthMeasureSpec);
        if (isDebug()) {
            Logger.d("widthSize:%d", widthSize);
        }
        // Height is the width over the ratio, truncated: a width of 1080 at ratio 1.25 gives 864.
        setMeasuredDimension(widthSize, (int) (widthSize / aspectRatio));
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only when this view is inflated from XML, so in a code-built
        // instance both indicator fields stay null and setContent skips them.
        super.onFinishInflate();
        mPointerIndicator = (BounceIndicator) findViewById(R.id.indicator);
        mTxtIndicator = (TextView) findViewById(R.id.tv_goods_detail_banner_indicator);
        if(mTxtIndicator != null){
            // Gives the page-number text a 4dp rounded, semi-transparent background.
            Drawable drawable = Util.getDrawableCorner(getContext(), R.color.transparent_70, Util.getDimensionPixelSize(R.dimen.dp_4));
            ViewUtils.setBackgroundDrawable(mTxtIndicator, drawable);
        }
    }

    public void scrollRightTo(int scrollX) {
        // Example: a scroll of 300 flips the arrow and shows releaseString, and dropping to 200
        // flips it back. At exactly MIN_DISTANCE neither branch runs, so the current state holds.
        // This needs mArrow and mLabel from setFooterView.
        if (scrollX > MIN_DISTANCE && !isRotated) {
            mArrow.startAnimation(pullRotateAnim);
            mLabel.setText(releaseString);
            isRotated = true;
        }
        if (isRotated && scrollX < MIN_DISTANCE) {
            mArrow.startAnimation(releaseRotateAnim);
            mLabel.setText(pullString);
            isRotated = false;
        }
    }

    public void slidTo() {
        // Only notifies the listener; no state in this view changes.
        if (onOpenListener != null) {
            onOpenListener.onOpen();
        }
    }

    private boolean isDebug() {
        return DEBUG;
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }
}
