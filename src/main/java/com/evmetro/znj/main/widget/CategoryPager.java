/*
 * Shows categories as a swipeable grid. The constructor inflates a layout holding a ViewPager and
 * a BounceIndicator, and onFinishInflate looks both up. setData hands the whole list to an inner
 * adapter that slices it into pages of ten. Each page is a FlowLayout of item views one fifth of
 * the screen wide. Tapping an item reads its list index from the view tag and opens that category
 * through NavigationUtil. The adapter and the indicator binding are made on the first setData
 * call, which init makes with an empty list; later calls only swap the list.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.model.CategoryBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryPager extends FrameLayout {

    private CategoryAdapter mAdapter;

    private ViewPager mViewPager;

    private BounceIndicator mIndicator;

    public CategoryPager(Context context) {
        this(context, null);
    }

    public CategoryPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_category, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child views exist only once inflation has finished, and init dereferences both of
        // them, so it must run after these lookups.
        mViewPager = (ViewPager) findViewById(R.id.category_pager);
        mIndicator = (BounceIndicator) findViewById(R.id.category_indicator);

        init();
    }

    /**
     * Calls setData with an empty raw list, so the adapter and indicator are bound before any real
     * data arrives.
     */
    @SuppressWarnings("unchecked")
    void init() {
        // Keeps two pages on each side of the current one alive instead of the default one.
        mViewPager.setOffscreenPageLimit(2);
        setData(new ArrayList());
    }

    public void setData(List<CategoryBean> items) {
        // Builds the adapter and binds the indicator only once; each later call just replaces the
        // list.
        if (mAdapter == null) {
            mAdapter = new CategoryAdapter(getContext());
            mViewPager.setAdapter(mAdapter);
            mIndicator.setViewPager(mViewPager);
        }
        mAdapter.addAll(items);

        // Refreshes the indicator so its dot count follows the new page count.
        mIndicator.update();
    }

    private class CategoryAdapter extends PagerAdapter implements View.OnClickListener {

        private static final int PAGE_SIZE = 10;

        private final Context mContext;

        private final LayoutInflater mInflater;

        private List<CategoryBean> mItems = new ArrayList<>();

        CategoryAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // Rounds up the page count: 23 items give 2 + 1 = 3 pages, 20 items give 2, and an
            // empty or null list gives 0.
            return mItems != null ? (mItems.size() / PAGE_SIZE + (mItems.size() % PAGE_SIZE != 0 ? 1 : 0)) : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every page after
            // notifyDataSetChanged, so pages never show stale items.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FlowLayout layout = new FlowLayout(mContext);

            // One LayoutParams object is shared by every item on the page, each item being one
            // fifth of the screen width wide.
            FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(DensityUtils.getScreenWidthPixel(mContext) / 5, ViewGroup.LayoutParams.WRAP_CONTENT);

            // With 23 items, page 2 starts at index 20 and, as the last page, gets 23 - 2 * 10 = 3
            // items; every earlier page gets 10.
            int startPos = position * PAGE_SIZE;
            // the last page only holds the remaining items
            int count = position < getCount() - 1 ? PAGE_SIZE : mItems.size() - (getCount() - 1) * PAGE_SIZE;

            for (int i = 0; i < count; i++) {
                CategoryBean bean = mItems.get(startPos + i);

                View itemView = mInflater.inflate(R.layout.layout_category_item, layout, false);
                // The tag stores the absolute index into mItems, which onClick reads back.
                itemView.setTag(startPos + i);
                itemView.setOnClickListener(this);

                SimpleDraweeView iconView = (SimpleDraweeView) itemView.findViewById(R.id.category_image);
                TextView nameView = (TextView) itemView.findViewById(R.id.category_title);
                AwesomeTextView tipView = (AwesomeTextView) itemView.findViewById(R.id.category_tip);

                iconView.setImageURI(bean.getImgUrl());
                nameView.setText(preHandleName(bean.getName()));

                // The tip badge shows only for a non-empty attribute; otherwise it is removed from
                // layout with GONE.
                if (!TextUtils.isEmpty(bean.getAttribute())) {
                    tipView.setVisibility(VISIBLE);
                    tipView.setText(bean.getAttribute());
                } else {
                    tipView.setVisibility(GONE);
                }

                layout.addView(itemView, llp);
            }
            container.addView(layout);

            // Returns the page view itself as the key, which matches the identity test in
            // isViewFromObject.
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        void addAll(List<CategoryBean> items) {
            // An equal list skips the rebuild. Otherwise the caller's list is kept by reference,
            // not copied, and every page is rebuilt.
            if (mItems.equals(items))
                return;

            mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the index set in instantiateItem, so the item comes from the current
            // mItems.
            int position = (Integer) v.getTag();
            NavigationUtil.toCommonAd(mContext, mItems.get(position));
        }
    }

    private String preHandleName(String name) {
        if (TextUtils.isEmpty(name))
            return name;
        // Names longer than five characters keep their first four plus "...", so "ABCDEFG" becomes
        // "ABCD..."; a name of exactly five is left as is.
        return name.length() > 5 ? name.substring(0, 4) + "..." : name;
    }

}
