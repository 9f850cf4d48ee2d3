/*
 * Builds one TextView tab per ViewPager page in a horizontal LinearLayout and keeps the tabs in
 * step with the pager. setViewPager attaches a page listener and builds the tabs. Scroll callbacks
 * store the position and offset that onDraw uses to slide the underline between neighbouring tabs,
 * and page selection recolours the tabs and centres the chosen one.
 */
package com.evmetro.znj.broadcast.radio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的横向滚动标签栏：每页一个标题，选中页标题高亮并在其下画指示线，点击标题切页。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int TEXT_COLOR_NORMAL = Color.parseColor("#333333");
    private static final int TEXT_COLOR_SELECTED = Color.parseColor("#ff5a5a");

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    /**
     * The page at the left of the current swipe and its fraction toward the next page, as last
     * reported by onPageScrolled; onDraw reads both.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    private final int mIndicatorHeight;
    private final int mTabPadding;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
            scrollToTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the tab row to full width when the tabs are narrower than the
        // strip. setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and
        // the indicator is drawn there.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        mTabPadding = dp(12);
        mIndicatorPaint.setColor(TEXT_COLOR_SELECTED);
    }

    private int dp(int value) {
        // Example: at a density of 3, dp(2) gives 6 px and dp(12) gives 36 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        // Removing the listener from the previous pager stops that pager from still moving this
        // strip.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /**
     * 按适配器的页标题重建标签
     */
    public void notifyDataSetChanged() {
        // Requires setViewPager to have run, since mPager is read here; a null page title becomes
        // an empty tab.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // Reads the pager's current page again so the highlight matches after a rebuild.
        mCurrentPosition = mPager.getCurrentItem();
        updateSelection(mCurrentPosition);
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the tab's index at the time it was added, so tabs must be rebuilt
                // whenever the pages change.
                if (!onTabClick(position)) {
                    mPager.setCurrentItem(position);
                }
            }
        });
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 点击标签时调用，返回 true 表示已处理、不再切页
     */
    protected boolean onTabClick(int position) {
        return false;
    }

    private void updateSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View child = mTabsContainer.getChildAt(i);
            // Selected state is also set on each child, so state-list drawables follow the
            // selection as well.
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? TEXT_COLOR_SELECTED : TEXT_COLOR_NORMAL);
            }
        }
    }

    private void scrollToTab(int position) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab. Example: a strip 1080 wide and a tab with left 600 and width 200
            // scroll to 600 - 440 = 160. HorizontalScrollView clamps the target, so tabs near
            // either end stop at the edge.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public int getTabCount() {
        return mTabsContainer.getChildCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        // On the last tab there is no next child, so the indicator stays under the current tab.
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        if (mCurrentOffset > 0f && next != null) {
            // Linear blend between the two tabs. With the current tab at 0..200, the next at
            // 200..500 and an offset of 0.25, this gives left 50 and right 275.
            left = mCurrentOffset * next.getLeft() + (1f - mCurrentOffset) * left;
            right = mCurrentOffset * next.getRight() + (1f - mCurrentOffset) * right;
        }
        int height = getHeight();
        // The underline runs along the bottom edge, mIndicatorHeight tall, inset by the tab
        // padding on each side so it spans the text area.
        canvas.drawRect(left + mTabPadding, height - mIndicatorHeight, right - mTabPadding, height, mIndicatorPaint);
    }
}
