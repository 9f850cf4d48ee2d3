/*
 * Shows the community screen as three forum tabs (hot, module, focus) in a swipe pager linked to a
 * tab strip, with a toolbar search button. The starting tab comes from MainActivity.forumId, where
 * -1 means no preset, read in onCreate and again whenever the fragment is shown. mCurrentTab and
 * oldCurrentTab track the selection. Selecting the third tab while logged out opens login, and
 * onResume then falls back to the previous tab if the user is still logged out.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabPagerAdapter;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.follow.ForumFocusFragment;
import com.evmetro.znj.community.forum.ui.ForumModuleFragment;
import com.evmetro.znj.community.hot.ForumHotFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.main.widget.ViewPagerLimitSlide;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityFragment extends BaseFragment {

    @BindView(R.id.pager)
    protected ViewPagerLimitSlide mPager;
    @BindView(R.id.tab_layout)
    protected TabLayout mTabLayout;
    @BindView(R.id.toolbar)
    protected ToolbarActionbar mToolbar;

    protected TabPagerAdapter tabPagerAdapter;
    protected int mCurrentTab = 0;
    protected int oldCurrentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainActivity, or this cast throws; forumId is used directly as a page
        // index, so valid values are 0 to 2.
        int forumId = ((MainActivity) getActivity()).forumId;
        if (forumId != -1) {
            mCurrentTab = forumId;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        int forumId = ( (MainActivity)getActivity()).forumId;
        // isVisible is false while hidden, so the preset tab is applied only when the fragment is
        // being shown.
        if(isVisible() && forumId !=-1){
            mCurrentTab = forumId;
            mPager.setCurrentItem(mCurrentTab);
            mTabLayout.setSelectedTabView(mCurrentTab);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        mToolbar.setTitle(R.string.community);
        mToolbar.setBackVisibility(false);
        mToolbar.setUpRigthIcon(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toForumSearch(getActivity(), null);
            }
        });

        // Titles and fragments pair by index, so forum_main_array must list its titles in the
        // order hot, module, focus.
        tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getFragments(), getPageTitles());
        // A limit of 2 keeps all three pages alive at once.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(tabPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previous tab is saved before overwriting, so onResume can return to it.
                oldCurrentTab = mCurrentTab;
                mCurrentTab = position;

                // Index 2 is ForumFocusFragment from getFragments; 10000 is passed through to
                // toLogin.
                if(position == 2 && !LoginManager.checkLoginState()){
                    NavigationUtil.toLogin(getContext(), 10000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTabLayout.setupWithViewPager(mPager);
        // Applies the tab chosen in onCreate only after the adapter and strip are wired;
        // setSelectedTabView keeps the highlight in step.
        mPager.setCurrentItem(mCurrentTab);
        mTabLayout.setSelectedTabView(mCurrentTab);

        showStatusBarHolder(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: logged out, the user swipes from 0 to 2, so old is 0, current is 2 and login
        // opens; back here still logged out, the pager returns to 0, and the listener then records
        // 0 as current.
        if(!LoginManager.checkLoginState()){
            if(mCurrentTab!=2) {
                mPager.setCurrentItem(mCurrentTab);
            }else{
                mPager.setCurrentItem(oldCurrentTab);
            }
        }else{
            mPager.setCurrentItem(mCurrentTab);
            mTabLayout.setSelectedTabView(mCurrentTab);
        }
    }

    /**
     * Created without an arguments bundle; the starting tab comes from the host activity instead.
     */
    public static BaseFragment newInstance() {
        BaseFragment fragment = new CommunityFragment();
        return fragment;
    }


    protected List<String> getPageTitles() {
        return Arrays.asList(StringUtils.getStringArray(getContext(), R.array.forum_main_array));
    }

    /**
     * Each call builds new page instances, and initView calls it once per view creation.
     */
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();

        fragments.add(ForumHotFragment.newInstance(null));
        fragments.add(ForumModuleFragment.newInstance());
        fragments.add(ForumFocusFragment.newInstance());

        return fragments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

}
