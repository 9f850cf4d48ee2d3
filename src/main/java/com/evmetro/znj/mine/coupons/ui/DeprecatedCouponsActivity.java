/*
 * Screen that shows the status 4 coupon list inside a toolbar layout. The fragment is added only
 * on first creation, because on recreation the fragment manager restores the one already added.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 查询已过期优惠券
 */

public class DeprecatedCouponsActivity extends BaseActivity {

    ToolbarActionbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.coupons_deprecated);
        if (savedInstanceState == null) {
            CouponsListFragment fragment = CouponsListFragment.newInstance(4);
            getSupportFragmentManager().beginTransaction().add(R.id.deprecated_container, fragment).commit();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_deprecated_coupons);
    }

}
