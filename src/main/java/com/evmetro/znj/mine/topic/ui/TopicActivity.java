/*
 * Hosts two groups of pages, community and radio. Each group is a ViewPager with its own TabLayout
 * and two pages titled post and reply. onCreate gives each pager its own adapter on the shared
 * support FragmentManager and links each tab layout to its pager. The two text tabs then switch
 * groups through showGroup, which shows one group and hides the other. Only visibility changes, so
 * both pagers stay set up while hidden.
 */
package com.evmetro.znj.mine.topic.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.topic.adapter.CommunityTabPageAdapter;
import com.evmetro.znj.mine.topic.adapter.ZijinTabPageAdapter;

import java.util.Arrays;

/**
 * 我的帖子: 社区和电台两组, 每组分"帖子/回复"两页
 */
public class TopicActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.topic_community_tv)
    TextView mCommunityTab;
    @BindView(R.id.topic_fm_tv)
    TextView mFmTab;
    @BindView(R.id.topic_community_tab_layout)
    TabLayout mCommunityTabLayout;
    @BindView(R.id.topic_community_pager)
    ViewPager mCommunityPager;
    @BindView(R.id.topic_fm_tab_layout)
    TabLayout mFmTabLayout;
    @BindView(R.id.topic_fm_pager)
    ViewPager mFmPager;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_topic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the bound view fields must already be set by the time it
        // returns.
        mToolbar.setTitle(R.string.mine_my_topic);
        mCommunityPager.setAdapter(new CommunityTabPageAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.topic_my_post), getString(R.string.topic_my_reply))));
        mCommunityTabLayout.setupWithViewPager(mCommunityPager);
        mFmPager.setAdapter(new ZijinTabPageAdapter(getSupportFragmentManager(),
                Arrays.asList(getString(R.string.topic_my_post), getString(R.string.topic_my_reply))));
        mFmTabLayout.setupWithViewPager(mFmPager);
        // Opens on the community group, so the radio pager stays hidden until its tab is clicked.
        showGroup(true);
    }

    @OnClick(R.id.topic_community_tv)
    void onCommunityClick() {
        showGroup(true);
    }

    @OnClick(R.id.topic_fm_tv)
    void onFmClick() {
        showGroup(false);
    }

    /**
     * @param community true 显示社区, false 显示电台
     */
    private void showGroup(boolean community) {
        // The selected flags on the two text tabs are always opposite and mark the active group.
        // GONE, rather than INVISIBLE, lets the hidden group give up its space in the layout.
        mCommunityTab.setSelected(community);
        mFmTab.setSelected(!community);
        mCommunityTabLayout.setVisibility(community ? View.VISIBLE : View.GONE);
        mCommunityPager.setVisibility(community ? View.VISIBLE : View.GONE);
        mFmTabLayout.setVisibility(community ? View.GONE : View.VISIBLE);
        mFmPager.setVisibility(community ? View.GONE : View.VISIBLE);
    }
}
