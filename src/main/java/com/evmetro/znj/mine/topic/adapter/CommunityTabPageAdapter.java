/*
 * Supplies the pages for a tabbed pager: the title list passed in sets both the page count and the
 * tab labels. Position 0 creates the post fragment, position 1 creates the reply fragment, and any
 * other position yields null.
 */
package com.evmetro.znj.mine.topic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.evmetro.znj.mine.topic.ui.CommunityMyPostFragment;
import com.evmetro.znj.mine.topic.ui.CommunityMyReplyFragment;

import java.util.List;

public class CommunityTabPageAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private View mCurrentView;

    public CommunityTabPageAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.mTitles = titles;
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
        // Each call creates a new fragment instance through the factory method.
        if(position == 0) {
            return CommunityMyPostFragment.newInstance();
        }else if(position == 1) {
            return CommunityMyReplyFragment.newInstance();
        }
        return null;
    }
}
