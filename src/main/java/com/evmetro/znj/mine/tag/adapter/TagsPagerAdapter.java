/*
 * Supplies the two tabs of the tag screen: all tags at position 0 and the user's earned tags at
 * position 1. Titles come from string resources, and each fragment is made through its newInstance
 * factory.
 */
package com.evmetro.znj.mine.tag.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.tag.ui.AllTagsFragment;
import com.evmetro.znj.mine.tag.ui.TagsUserGotFragment;
import com.evmetro.znj.util.Util;

public class TagsPagerAdapter extends FragmentPagerAdapter {

    public TagsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0){
            return Util.getString(R.string.mine_all_tag);
        }else if(position==1){
            return Util.getString(R.string.mine_got);
        }
        // Any other position falls back to the superclass title.
        return super.getPageTitle(position);
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0){
            // FragmentPagerAdapter calls getItem only when no fragment for that position is
            // already held by the manager.
            return AllTagsFragment.newInstance();
        }else if(position==1){
            return TagsUserGotFragment.newInstance();
        }
        return null;
    }

    @Override
    public int getCount() {
        // Fixed at two, which matches the two positions handled in getItem and getPageTitle.
        return 2;
    }
}
