/*
 * Shows the user's coupons in three tabs whose titles carry counts fetched by a CouponsPresenter.
 * onCreate wires the toolbar help icon and requests the counts. The first showCouponsCount
 * callback builds the pager, and later callbacks only rename the tabs. Child list fragments call
 * back through onRefreshCanUseCoupons and onRefreshCouponsCount to refetch counts. onStop
 * unsubscribes the presenter, which is why onRestart asks again while no counts have arrived.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.mine.coupons.CouponsContract;
import com.evmetro.znj.mine.coupons.CouponsPresenter;
import com.evmetro.znj.mine.coupons.ResponseCouponsCountItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AllCouponsActivity extends TabActivity<CouponsContract.Presenter> implements
        CouponsContract.MainView, CouponsListFragment.Callback {

    private CouponsPresenter mPreserter;
    private ResponseCouponsCountItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setUpRigthIcon(R.drawable.reward_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Opens the help center on its coupon module.
                bundle.putString("key_help_center_module", "HELPCENTER_COUPON");
                NavigationUtil.toHelpCenterMain(AllCouponsActivity.this, bundle);
            }
        });
        mPreserter = new CouponsPresenter(this);
        mPreserter.getCouponsCount();
    }

    @Override
    protected int getActivityTitle() {
        return R.string.coupons;
    }

    @Override
    protected List<String> getPageTitles() {
        // The tab order must match getFragments: usable, used, receivable.
        List<String> list = new ArrayList<>();
        list.add(getCanUseTitle());
        list.add(getUsedTitle());
        list.add(getCanReceiveTitle());
        return list;
    }

    private String getCanReceiveTitle() {
        // Before the counts arrive, item is null and every title shows 0.
        return Util.getString(R.string.coupons_can_received, item == null ? 0 : item.getCanReceiveNum());
    }

    private String getUsedTitle() {
        return Util.getString(R.string.coupons_has_been_used, item == null ? 0 : item.getUsedNum());
    }

    private String getCanUseTitle() {
        return Util.getString(R.string.coupons_can_use, item == null ? 0 : item.getCanUseNum());
    }

    @Override
    protected boolean intercept() {
        return false;
    }

    @Override
    public void showCouponsCount(ResponseCouponsCountItem item) {
        this.item = item;
        // A null adapter marks the first response. The offscreen limit of 3 keeps all three pages
        // alive once they are built, and the getTabAt indices follow the getPageTitles order.
        if (mPager.getAdapter() == null) {
            mPager.setOffscreenPageLimit(3);
            super.setUpViewPager();
        } else {
            mTabLayout.getTabAt(0).setText(getCanUseTitle());
            mTabLayout.getTabAt(1).setText(getUsedTitle());
            mTabLayout.getTabAt(2).setText(getCanReceiveTitle());
        }
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Arguments 2, 3 and 1 go to the usable, used and receivable tabs, in that order.
        fragmentList.add(CouponsListFragment.newInstance(2));
        fragmentList.add(CouponsListFragment.newInstance(3));
        fragmentList.add(CouponsListFragment.newInstance(1));
        return fragmentList;
    }

    @Override
    public void onRefreshCanUseCoupons() {
        mPreserter.getCouponsCount();
        // Page 0 is the usable tab. The lookup can return null if that page has not been created,
        // in which case only the counts are refreshed.
        CouponsListFragment fragment = (CouponsListFragment) tabPagerAdapter.getFragment
                (mPager, 0);
        if (fragment != null) {
            fragment.onRefreshCanUseCouponsList();
        }
    }

    @Override
    public void onRefreshCouponsCount() {
        mPreserter.getCouponsCount();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Counts that are already shown are kept; only a missing result is fetched again.
        if (item == null) {
            mPreserter.getCouponsCount();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPreserter.unSubscribe();
    }
}
