/*
 * Pager adapter that chooses each page by comparing the name at that position with the TV and live
 * tab strings; any other name gets the broadcast list page. Titles come from a separate list.
 * getCount uses the names but getPageTitle reads titles at the same positions, so the two lists
 * must have equal length.
 */
package com.evmetro.znj.radio.broadcast;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播页的标签页：按服务端给的频道名（广播、电视、直播）出对应的页，标题用别名
 */
public class FmVpAdapter extends FragmentPagerAdapter {

    private List<String> mTitles = new ArrayList<>();
    private List<String> mNames = new ArrayList<>();

    public FmVpAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitle(List<String> titles) {
        // A null list becomes an empty one, and a given list is stored as is, without copying.
        mTitles = titles == null ? new ArrayList<String>() : titles;
    }

    public void setNamesForPosition(List<String> names) {
        mNames = names == null ? new ArrayList<String>() : names;
    }

    @Override
    public Fragment getItem(int position) {
        Context context = ZNJApplication.getInstance().getContext();
        String name = mNames.get(position);
        if (name.equals(context.getString(R.string.broadcast_tab_tv))) {
            return TVFragment.newInstance();
        } else if (name.equals(context.getString(R.string.broadcast_tab_live))) {
            return FMBackFragment.newInstance();
        }
        return FMFragment.newInstance();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the name, so a new name at a position gives a new id, and
        // FragmentPagerAdapter then creates a new fragment instead of reusing the one stored under
        // the old id.
        return mNames.get(position).hashCode();
    }

    @Override
    public int getCount() {
        return mNames.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
