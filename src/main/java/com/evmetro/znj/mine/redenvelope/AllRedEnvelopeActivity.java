/*
 * Shows the user's red envelopes as two tabs of a TabActivity: the first tab is a
 * RedEnvelopeFragment of type 2 and the second is one of type 3. Tab titles come from a string
 * array resource, whose order must match the fragment order. A page-change listener shows the
 * toolbar's right help icon only on the first tab, and tapping that icon opens the help center.
 * The pager's layout margins are set to zero.
 */
package com.evmetro.znj.mine.redenvelope;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的红包列表页（可使用的、已使用的）
 */
public class AllRedEnvelopeActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 is the type 2 tab, so the help icon is visible only there.
                mToolbar.setRightImgVisibility(position == 0);
            }
        });
        mToolbar.setUpRigthIcon(R.drawable.reward_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The help center screen receives a fixed module identifier under
                // key_help_center_module in this bundle.
                bundle.putString("key_help_center_module","HELPCENTER_REDPACKET");
                NavigationUtil.toHelpCenterMain(AllRedEnvelopeActivity.this,bundle);
            }
        });
    }

    @Override
    protected List<String> getPageTitles() {
        // The titles are matched to getFragments by index, so the array must list them in the same
        // order as the fragments.
        return Arrays.asList(Util.getStringArray(R.array.red_envelopes));
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> list = new ArrayList<>();
        // The single-argument newInstance sets isAddFragment to false. Because of that,
        // onActivityCreated does not force a fetch, and the type 2 page shows the
        // expired-envelopes button.
        list.add(RedEnvelopeFragment.newInstance(2));
        list.add(RedEnvelopeFragment.newInstance(3));
        return list;
    }

    @Override
    protected void setViewPagerMargins(LinearLayout.LayoutParams layoutParams) {
        // Removes every margin around the pager.
        layoutParams.setMargins(0, 0, 0, 0);
    }

    @Override
    protected int getActivityTitle() {
        return R.string.red_envelope;
    }
}
