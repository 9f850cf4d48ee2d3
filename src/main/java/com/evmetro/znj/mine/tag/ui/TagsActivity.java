/*
 * Hosts two tabs, all tags and earned tags, by pairing a TagsPagerAdapter on the pager with the
 * tab layout. Tab titles come from string resources, and the fragments come from the two fragment
 * factories.
 */
package com.evmetro.znj.mine.tag.ui;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.mine.tag.adapter.TagsPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 我的标签: 全部标签 / 已获得
 */
public class TagsActivity extends TabActivity<BasePresenter> {

    @Override
    protected boolean intercept() {
        // 页面由 TagsPagerAdapter 提供
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is set after super.onCreate, which must already have created mPager and
        // mTabLayout; setupWithViewPager then builds the tabs from the adapter.
        mPager.setAdapter(new TagsPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mPager);
    }

    @Override
    protected int getActivityTitle() {
        return R.string.mine_my_tag;
    }

    @Override
    protected List<BaseFragment> getFragments() {
        return Arrays.<BaseFragment>asList(AllTagsFragment.newInstance(), TagsUserGotFragment.newInstance());
    }

    @Override
    protected List<String> getPageTitles() {
        return Arrays.asList(getString(R.string.mine_all_tag), getString(R.string.mine_got));
    }
}
