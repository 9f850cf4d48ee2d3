/*
 * Hosts order search: a history fragment and a result-list fragment share one container, and only
 * one of them is visible at a time. A keyword arrives either from the search box's editor action
 * or from a tapped history row. A non-empty keyword is saved, the result list is shown together
 * with the toolbar, and the list fragment is asked to search. The history fragment picks up this
 * activity as its listener in onAttach.
 */
package com.evmetro.znj.mine.order.list.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.order.list.UserOrderListFragment;
import com.evmetro.znj.util.Util;

public class UserOrderSearchActivity extends BaseActivity implements
        TextView.OnEditorActionListener,
        UserOrderSearchHistoryFragment.ItemClickListener {
    FrameLayout mContainer;
    ToolbarActionbar mToolbar;

    private UserOrderSearchHistoryFragment searchHistoryFragment;
    private UserOrderListFragment userOrderListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setVisibility(View.GONE);
        mToolbar.setTitle(R.string.search_result);
        // Fragments are looked up by tag first, so a recreated activity reuses the instances the
        // fragment manager restored instead of adding duplicates; the toolbar comes back only if
        // the restored result list is visible.
        searchHistoryFragment = (UserOrderSearchHistoryFragment) getSupportFragmentManager().findFragmentByTag("search_history");
        userOrderListFragment = (UserOrderListFragment) getSupportFragmentManager().findFragmentByTag("search_result");
        if (searchHistoryFragment != null && userOrderListFragment != null) {
            if (!userOrderListFragment.isHidden()) mToolbar.setVisibility(View.VISIBLE);
            return;
        }
        searchHistoryFragment = UserOrderSearchHistoryFragment.newInstance();
        userOrderListFragment = UserOrderListFragment.newInstance(-1);
        // Both fragments go into the same container, with the result list hidden until the first
        // search.
        getSupportFragmentManager().beginTransaction().add(R.id.order_search_history_container, searchHistoryFragment, "search_history")
                .add(R.id.order_search_history_container, userOrderListFragment, "search_result")
                .hide(userOrderListFragment).show(searchHistoryFragment)
                .commit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String keyword = v.getText().toString().trim();
        // 显示搜索结果列表
        showSearchResultFragment(keyword);
        Util.hideSoftInputWindow(this);
        // Returning false leaves the event unhandled from this side; the adapter that forwards
        // here returns true to the text view itself regardless.
        return false;
    }

    @Override
    public void onItemClick(String keyword) {
        // 显示搜索结果列表
        showSearchResultFragment(keyword);
        Util.hideSoftInputWindow(this);
    }

    private void showSearchResultFragment(String keyword) {
        // An empty keyword is ignored: nothing is saved and the history stays visible. The editor
        // path trims first, so input of only spaces counts as empty.
        if (!StringUtils.isEmpty(keyword)) {
            // Stored before the search starts, so the keyword is in the database the next time the
            // history list is loaded from it.
            insertKeywordToDb(keyword);
            showSearchResultList();
            userOrderListFragment.onSearchOrder(keyword);
        }
    }

    private void insertKeywordToDb(String keyword) {
        SearchInfo info = new SearchInfo();
        info.setKeyword(keyword);
        RealmHelper.insertOrderSearchKeyword(info);
    }

    public void showSearchResultList() {
        mToolbar.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .hide(searchHistoryFragment).show(userOrderListFragment).commit();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_search);
    }
}
