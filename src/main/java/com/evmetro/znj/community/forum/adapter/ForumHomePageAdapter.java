/*
 * Backs a three-page pager whose titles come from the given list. Positions 0, 1 and 2 create
 * ForumModuleDetailFragment with the arguments 1, 2 and 3.
 */
package com.evmetro.znj.community.forum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.community.forum.ui.ForumModuleDetailFragment;

import java.util.List;

public class ForumHomePageAdapter extends FragmentPagerAdapter {
    private final List<String> mTitle;

    public ForumHomePageAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        mTitle = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list needs at least three entries, because getCount is fixed at 3.
        return mTitle.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return ForumModuleDetailFragment.newInstance(1);
        }else if (position == 1){
            return ForumModuleDetailFragment.newInstance(2);
        }else if (position == 2){
            return ForumModuleDetailFragment.newInstance(3);
        }
        // Null is returned only for positions outside 0 to 2, which the fixed count of 3 never
        // requests.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
