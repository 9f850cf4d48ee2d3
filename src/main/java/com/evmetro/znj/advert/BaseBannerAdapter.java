/*
 * Base pager adapter for looping banners: with two or more items it exposes a doubled page range
 * and, after each update, jumps the pager from either end to the matching page in the other copy,
 * so swiping appears endless. Subclasses build each page in getItem from the real item index,
 * while the indicator counts only real items.
 */
package com.evmetro.znj.advert;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.widget.cycleviewpager.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends PagerAdapter implements IconPagerAdapter {

    private static final int TWO = 2;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> items = new ArrayList<>();
    private ViewPager mPager;

    public BaseBannerAdapter(Context context, ViewPager viewPager) {
        mPager = viewPager;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // With n > 1 items the page count is 2n; a single item gives one page with no wrapping.
        if (items.isEmpty()) return 0;
        if (items.size() == 1) return 1;
        return items.size() * TWO;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page position is folded into the item range, e.g. with 3 items page 4 shows item 1.
        View view = getItem(position % items.size(), container);
        container.addView(view);
        return view;
    }

    // 本方法的执行在instantiateItem之后
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);

        // With 3 items the pages are 0 to 5: reaching page 0 jumps to page 3 and reaching page 5
        // jumps to page 2, each showing the same item, without animation.
        if (items.size() > 1) {
            int pageCount = items.size() * TWO;
            int index = mPager.getCurrentItem();
            if (index == 0) { // 第一个item不能往下滚
                index = items.size();
                mPager.setCurrentItem(index, false);
            } else if (index == pageCount - 1) { // 最后一个item不能往上滚
                index = items.size() - 1;
                mPager.setCurrentItem(index, false);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected abstract View getItem(int position, ViewGroup container);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getIndicatorCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    public void addAll(List<T> list) {
        // A null or empty list is ignored and the existing items stay, so this method cannot clear
        // the banner.
        if (list == null || list.isEmpty()) return;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getAll() {
        // Returns the live internal list, not a copy.
        return items;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    protected T get(int position) {
        return items.get(position);
    }
}
