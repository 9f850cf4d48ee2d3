/*
 * Builds one pager page per news category, each page being a NewsChildFragment created for that
 * category and titled with the category name. The category list is copied once in the constructor,
 * and the page count, page fragments and titles are all read from that copy.
 */
package com.evmetro.znj.main.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.ui.fragment.NewsChildFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends FragmentPagerAdapter {

    /**
     * Holds the adapter's own copy of the categories, so later changes to the caller's list do not
     * change the pages.
     */
    protected List<NewsCategory> items = new ArrayList<>();

    public NewsAdapter(FragmentManager fm, List<NewsCategory> categoryList) {
        super(fm);
        // A null or empty list leaves no pages.
        if (categoryList != null && !categoryList.isEmpty()) {
            items.addAll(categoryList);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. FragmentPagerAdapter calls this only when its
        // FragmentManager holds no fragment for that position yet.
        return NewsChildFragment.newInstance(get(position));
    }

    public NewsCategory get(int position) {
        return items.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return get(position).getCatName();
    }
}
