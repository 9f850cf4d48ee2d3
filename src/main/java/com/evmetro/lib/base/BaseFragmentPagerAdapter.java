/*
 * Pages fragments over a private copy of a data list, one item per page. Subclasses build each
 * page's fragment. Callers can swap an item, which notifies the pager again, or look up the
 * fragment already attached at a position.
 */
package com.evmetro.lib.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 每页对应一条数据(标题等)的 Fragment 分页适配器
 */
public abstract class BaseFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;
    /**
     * Copied from the constructor argument, so later changes to the caller's list don't reach the
     * pager; a null list gives zero pages.
     */
    private final List<T> mData = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentManager fm, List<T> data) {
        super(fm);
        mFragmentManager = fm;
        if (data != null) {
            mData.addAll(data);
        }
    }

    public T get(int position) {
        return mData.get(position);
    }

    /**
     * 替换某页的数据并刷新
     */
    public void updateItem(T item, int position) {
        // An out-of-range position throws from List.set before any notify happens.
        mData.set(position, item);
        notifyDataSetChanged();
    }

    /**
     * 已经添加到 pager 里的某页 Fragment，还没创建时为 null
     */
    public Fragment getFragment(ViewGroup pager, int position) {
        // Builds the same "android:switcher:<pager id>:<item id>" tag that FragmentPagerAdapter
        // gives its fragments, so pager must be the ViewPager this adapter is set on.
        return mFragmentManager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + getItemId(position));
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
