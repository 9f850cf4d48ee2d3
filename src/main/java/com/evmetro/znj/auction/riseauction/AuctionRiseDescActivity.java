/*
 * Hosts a single AuctionRiseGoodsDetailFragment built from the "descData" intent extra.
 * parserIntent stores the extra and initView hands it to the fragment, so the extra must already
 * be read when onCreate runs initView.
 */
package com.evmetro.znj.auction.riseauction;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionRiseDescActivity extends BaseActivity {
    private String descData;
    private AuctionRiseGoodsDetailFragment mFragment;
    ToolbarActionbar actionbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_rise_desc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        actionbar.setTitle("\u62cd\u54c1\u8be6\u60c5");
        FragmentManager fm = getSupportFragmentManager();
        mFragment = (AuctionRiseGoodsDetailFragment) fm.findFragmentById(R.id.fragment_container);
        // After recreation the container already holds the restored fragment, so it is reused
        // rather than adding a second copy on top.
        if (mFragment != null) return;
        FragmentTransaction transaction = fm.beginTransaction();
        mFragment = AuctionRiseGoodsDetailFragment.newInstance(descData);
        transaction.add(R.id.fragment_container, mFragment);
        transaction.commit();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // A missing extra leaves descData null, and null is then passed to newInstance.
        descData = getIntent().getStringExtra("descData");
    }
}
