/*
 * Supplies one ViewPager page per GbAllFmInfos entry, titling it with the entry's name and showing
 * a GbFmFragment built from its fmId. Fragments are created on first request and cached in a
 * sparse array keyed by position, so a later getItem for the same position returns the same
 * instance.
 */
package com.evmetro.znj.broadcast.radio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.evmetro.znj.broadcast.radio.fragment.GbFmFragment;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;

import java.util.List;

/**
 * 首页，广播id，列表页面，viewpage适配器
 */

public class GbAllFmPagerAdapter extends FragmentPagerAdapter {
    private GbFmFragment mGbFmFragment;
    private SparseArrayCompat<GbFmFragment> fragments;
    private List<GbAllFmInfos> mDatas;

    public GbAllFmPagerAdapter(FragmentManager supportFragmentManager, List<GbAllFmInfos> datas) {
        super(supportFragmentManager);
        this.mDatas = datas;
        // datas must be non-null; its size only sets the initial capacity of the fragment cache.
        fragments = new SparseArrayCompat<>(mDatas.size());
    }

    public List<GbAllFmInfos> getDatas() {
        return mDatas;
    }


    @Override
    public Fragment getItem(int position) {
        mGbFmFragment = fragments.get(position);
        if (mGbFmFragment == null) {
            mGbFmFragment = GbFmFragment.newInstance(mDatas.get(position).getFmId());
            fragments.put(position, mGbFmFragment);
        }
        return mGbFmFragment;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position).getName();
    }


}
