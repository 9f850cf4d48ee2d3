/*
 * Backs a tabbed pager of the user's own forum content. Page titles come from the list given at
 * construction, and the page count follows its size. getItem builds a new topics list fragment for
 * position 0 and a new replies list fragment for position 1.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.mine.topic.ui.FMMyReplyFragment;
import com.evmetro.znj.mine.topic.ui.FMMyTopicFragment;

import java.util.List;

public class ZijinTabPageAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;

    public ZijinTabPageAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return FMMyTopicFragment.newInstance();
        } else if (position == 1) {
            return FMMyReplyFragment.newInstance();
        }

        return null;
    }
}
