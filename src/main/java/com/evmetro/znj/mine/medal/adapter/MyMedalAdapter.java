/*
 * Backs a two-page pager with fragments built once in the constructor: page 0 shows all medals and
 * page 1 owned medals. Each fragment gets its own MedalPresenter, whose constructor attaches
 * itself to that fragment.
 */
package com.evmetro.znj.mine.medal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.mine.medal.presenter.MedalPresenter;
import com.evmetro.znj.mine.medal.ui.AllMedalsFragment;
import com.evmetro.znj.mine.medal.ui.MedalGotFragment;

import java.util.List;

/**
 * 我的勋章两页：全部勋章、已获得
 */
public class MyMedalAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private final Fragment[] mFragments;

    public MyMedalAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        mTitles = titles;
        AllMedalsFragment allMedalsFragment = AllMedalsFragment.newInstance();
        MedalGotFragment medalGotFragment = MedalGotFragment.newInstance();
        new MedalPresenter(allMedalsFragment);
        new MedalPresenter(medalGotFragment);
        mFragments = new Fragment[]{allMedalsFragment, medalGotFragment};
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list is indexed by page position, so it needs at least two entries, in the
        // same order as the fragments.
        return mTitles.get(position);
    }
}
