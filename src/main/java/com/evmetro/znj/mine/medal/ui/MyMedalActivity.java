/*
 * Hosts two tabs, all medals and earned medals, in a ViewPager backed by MyMedalAdapter, with a
 * toolbar help icon that opens the medal section of the help center. The starting tab comes from
 * the MEDAL_POS intent extra and defaults to 0.
 */
package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.medal.adapter.MyMedalAdapter;
import com.evmetro.znj.util.NavigationUtil;

import java.util.Arrays;

public class MyMedalActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    TabLayout mTabLayout;
    ViewPager mViewPager;

    private int pos=0;

    private MyMedalAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come first because initView sets mAdapter on the pager.
        initData();
        initView();
    }

    private void initData() {
        mAdapter = new MyMedalAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.mine_all_medal), getString(R.string.mine_got)));
    }

    private void initView() {
        mToolbar.setTitle(R.string.mine_my_medal);
        mToolbar.setUpRigthIcon(R.drawable.reward_help_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The module key tells the help center to open the medal section.
                bundle.putString("key_help_center_module", "HELPCENTER_MEDAL");
                NavigationUtil.toHelpCenterMain(MyMedalActivity.this, bundle);
            }
        });
        mViewPager.setAdapter(mAdapter);
        // Index 0 is all medals and 1 is earned medals, following the title order; ViewPager
        // clamps an out-of-range pos.
        mViewPager.setCurrentItem(pos);
        // Runs after the adapter is set so the tabs can be built from it.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Stored here and applied to the pager in initView.
        pos = getIntent().getIntExtra("MEDAL_POS",0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_medal);
    }
}
