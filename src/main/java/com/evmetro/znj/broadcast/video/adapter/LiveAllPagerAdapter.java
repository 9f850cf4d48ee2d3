/*
 * Provides one fragment page per channel item, using the item's name as the page title. It creates
 * each fragment lazily and keeps it in a position-keyed cache. The activity's getFmLiveId decides
 * whether a page is an FM fragment built from the item id or a TV fragment built from its tv live
 * type id.
 */
package com.evmetro.znj.broadcast.video.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.fragment.FmLiveFragment;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;

import java.util.List;

public class LiveAllPagerAdapter extends FragmentPagerAdapter {

    private List<GbVideoLiveItem.DataBean> mDatas;
    /**
     * Sized to the starting list; entries are added in getItem and never removed.
     */
    private SparseArrayCompat<FmLiveFragment> fragments;
    private FmLiveFragment mFmLiveFragment;
    private VideoLiveAllListActivity mActivity;

    public LiveAllPagerAdapter(FragmentManager fm, List<GbVideoLiveItem.DataBean> data, Activity activity) {
        super(fm);
        this.mDatas = data;
        this.fragments = new SparseArrayCompat<>(mDatas.size());
        // The activity must be a VideoLiveAllListActivity, or this cast throws ClassCastException.
        mActivity = (VideoLiveAllListActivity) activity;
    }

    /**
     * Returns the raw item so the activity's tab click handler can check routing support.
     */
    public GbVideoLiveItem.DataBean getMyTiem(int position) {
        return mDatas.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // Reuses a cached fragment for this position; only a cache miss builds a new one.
        mFmLiveFragment = fragments.get(position);
        if (mFmLiveFragment == null) {
            if (mActivity.getFmLiveId() == -1) {
                mFmLiveFragment = FmLiveFragment.newInstance(mDatas.get(position).getId());
            } else {
                mFmLiveFragment = FmLiveFragment.newTvInstance(mDatas.get(position).getBcProgramTvLiveTypeId());
            }
            fragments.put(position, mFmLiveFragment);
        }
        return mFmLiveFragment;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }
}
