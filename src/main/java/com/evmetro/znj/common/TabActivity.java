/*
 * Base activity for screens made of a toolbar, a tab strip and a paged set of fragments, laid out
 * by activity_tab_viewpager. Subclasses supply the title resource, the fragments and their titles;
 * onCreate sets the title and, when intercept() allows, builds the adapter, attaches it to the
 * pager and links the tab strip to the pager.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.ViewPagerLimitSlide;

import java.util.List;

public abstract class TabActivity<T extends BasePresenter> extends BaseActivity<T> {

    @BindView(R.id.pager)
    protected ViewPagerLimitSlide mPager;

    @BindView(R.id.tab_layout)
    protected TabLayout mTabLayout;

    @BindView(R.id.toolbar)
    protected ToolbarActionbar mToolbar;

    protected TabPagerAdapter tabPagerAdapter;

    /**
     * Returning false skips pager setup in onCreate, so a subclass that overrides it must call
     * setUpViewPager itself when the pages are needed.
     */
    protected boolean intercept() {
        return true;
    }

    protected abstract int getActivityTitle();

    protected abstract List<BaseFragment> getFragments();

    protected abstract List<String> getPageTitles();

    protected void setUpViewPager() {
        // Fragments and titles are paired by position, so both lists need the same order.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getFragments(), getPageTitles());
        mPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mPager);
        // The cast assumes the pager's layout params are LinearLayout params; subclasses override
        // setViewPagerMargins to adjust them.
        setViewPagerMargins((LinearLayout.LayoutParams)mPager.getLayoutParams());
    }

    protected void setViewPagerMargins(LinearLayout.LayoutParams params) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mToolbar is read right after super.onCreate, so the base class must have set the layout
        // and bound the views by then.
        mToolbar.setTitle(getActivityTitle());
        if (intercept()) {
            setUpViewPager();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tab_viewpager);
    }
}
