/*
 * Feeds the sign history pager with one SignCalendarFragment per SignMouthBean in the list given
 * to the base adapter, and uses each entry's name as its tab title.
 */
package com.evmetro.znj.locallife.sign;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evmetro.lib.base.BaseFragmentPagerAdapter;
import com.evmetro.znj.locallife.sign.bean.SignMouthBean;

import java.util.List;

public class SignHistoryPageAdapter extends BaseFragmentPagerAdapter<SignMouthBean> {

    private View mCurrentView;

    public SignHistoryPageAdapter(FragmentManager fm, List<SignMouthBean> signMouthList) {
        super(fm, signMouthList);
    }

    @Override
    public Fragment getItem(int position) {
        // The entry's id and its pager position are passed together to newInstance, so the
        // fragment knows both.
        String mouthId = get(position).getMouthId();
        new SignCalendarFragment();
        return SignCalendarFragment.newInstance(mouthId,position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return get(position).getMouthName();
    }
}
