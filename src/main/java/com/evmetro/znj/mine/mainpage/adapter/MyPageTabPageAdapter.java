/*
 * Feeds a ViewPager with tab pages whose titles come from the constructor list. Position 0 builds
 * an FM page from the two FM sub-fragments. Position 1 builds a community page from the two
 * community sub-fragments and the presenter. Any later position yields an empty Fragment. getItem
 * reads the setter-supplied fields when a page is created, so the setters must run before the
 * pager first asks for pages.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.ui.MyPageCommunityFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageCommunityPostFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageCommunityReplyFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageFMFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageFMPostFragment;
import com.evmetro.znj.mine.mainpage.ui.MyPageFMReplyFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPageTabPageAdapter extends FragmentPagerAdapter {
    /**
     * A private copy of the titles. A null or empty argument leaves it empty, so getCount returns
     * 0.
     */
    private final List<String> items = new ArrayList<>();
    private MyPageFMPostFragment mFMPostFragment;
    private MyPageFMReplyFragment mFMReplyFragment;
    private MyPageCommunityPostFragment mCommunityPostFragment;
    private MyPageCommunityReplyFragment mCommunityReplyFragment;
    private MyPageCommunityFragment mCommunityFragment;
    private MainPagePresenter presenter;

    public MyPageTabPageAdapter(FragmentManager fm, List<String> items) {
        super(fm);
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.items.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position. The
        // fields read here are therefore the values they held at that moment.
        if (position == 0) {
            return MyPageFMFragment.newInstance(mFMPostFragment, mFMReplyFragment);
        } else if (position == 1) {
            // Only the community page is kept in a field and receives the presenter.
            mCommunityFragment = MyPageCommunityFragment.newInstance(mCommunityPostFragment, mCommunityReplyFragment);
            mCommunityFragment.setPresenter(presenter);
            return mCommunityFragment;
        } else {
            return new Fragment();
        }
    }

    public void setFMPostFragment(MyPageFMPostFragment fragment) {
        this.mFMPostFragment = fragment;
    }

    public void setFMReplyFragment(MyPageFMReplyFragment fragment) {
        this.mFMReplyFragment = fragment;
    }

    public void setCommunityPostFragment(MyPageCommunityPostFragment fragment) {
        this.mCommunityPostFragment = fragment;
    }

    public void setCommunityReplyFragment(MyPageCommunityReplyFragment fragment) {
        this.mCommunityReplyFragment = fragment;
    }

    public void setPresenter(MainPagePresenter presenter) {
        this.presenter = presenter;
    }

    public MainPagePresenter getPresenter() {
        return this.presenter;
    }
}
