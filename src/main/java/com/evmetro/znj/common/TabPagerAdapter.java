/*
 * Pager adapter that serves a fixed list of fragments by position and takes its tab titles from
 * the base adapter's item list, which updateTitle can change at a given position.
 */
package com.evmetro.znj.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evmetro.lib.base.BaseFragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends BaseFragmentPagerAdapter<String> {

    private List<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, titles);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty fragment list fails with IllegalStateException; a position outside the
        // list throws from List.get.
        if (fragments == null || fragments.isEmpty()){
            throw new IllegalStateException("fragments is null or empty");
        }
        return fragments.get(position);
    }

    public void updateTitle(String title, int position){
        updateItem(title, position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the list held by the base class, not from the fragment.
        return get(position);
    }
}
