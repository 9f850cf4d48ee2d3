/*
 * Shows the user's orders as six swipeable status tabs, each a UserOrderListFragment created with
 * its tab index as the status, and opens on the tab given by the intent_key_index extra (0 when
 * absent). The toolbar shows an ad for the order-list slot and a search icon that opens order
 * search. The activity registers for event-bus events: an event with code 1 makes the fragment on
 * the current page reload from its first page.
 */
package com.evmetro.znj.mine.order.list;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserOrderListActivity extends TabActivity {

    /**
     * Tab index to open first, read from the intent in parserIntent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTabLayout.setTabMode(0);
        // getFragments builds six pages, so a limit of 5 keeps every page's fragment alive
        // whichever tab is shown.
        mPager.setOffscreenPageLimit(5);
        mPager.setCurrentItem(position);

        mToolbar.setAdViewVisible(true);
        mToolbar.sendAdRequest(AdEnum.ORDER_LIST.getModule(), AdEnum.ORDER_LIST.getCode(), null);
        mToolbar.setUpRigthIcon(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toOrderSearch(UserOrderListActivity.this);
            }
        });
    }

    /**
     * Called by a page fragment to switch tabs. The null check covers a call made before the pager
     * exists.
     */
    protected void showCurrentPager(int position) {
        if (mPager != null) {
            mPager.setCurrentItem(position);
        }
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        if (event != null) {
            // Only code 1 has an effect, and UserOrderListFragment.showExpiredTips posts exactly
            // that code. Null events are ignored.
            updateCurFragment(event.getEventCode());
        }
    }

    @Override
    protected void parserIntent() {
        position = getIntent().getIntExtra("intent_key_index", 0);
    }

    @Override
    protected int getActivityTitle() {
        return R.string.user_order;
    }

    @Override
    protected List<String> getPageTitles() {
        return Arrays.asList(Util.getStringArray(R.array.user_order_status));
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // The loop index is the status each page queries, so it must line up with the titles in
        // user_order_status.
        for (int i = 0; i < 6; i++) {
            fragments.add(UserOrderListFragment.newInstance(i));
        }
        return fragments;
    }

    public void updateCurFragment(int code) {
        switch (code) {
            case 1:
                // The cast holds because every page comes from getFragments; other event codes
                // fall through the switch untouched.
                int curIndex = mPager.getCurrentItem();
                ((UserOrderListFragment) tabPagerAdapter.getFragment(mPager, curIndex)).onRefreshData();
                break;
        }
    }

    @Override
    protected void setViewPagerMargins(LinearLayout.LayoutParams mParams) {
        mParams.setMargins(0, 0, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}
