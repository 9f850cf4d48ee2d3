/*
 * Shows a balance and a pull-to-refresh list of history records for type 2; subclasses override
 * getType and getTitleResId to reuse the screen for another type. onCreate builds a
 * FoodStampsPresenter and loads data. Pulling down resets paging and reloads both the count and
 * the records; pulling up asks for the next page. The presenter calls back into showCount and
 * showContent, and hideLoading also ends the refresh animation.
 */
package com.evmetro.znj.mine.reward;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.reward.adapter.MyFoodStampsAdapter;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.MyCatFoodItemBean;

import java.util.List;

/**
 * 我的粮票：数量与收支明细
 */
public class MyFoodStampsActivity extends BaseRecyclerViewActiivty<FoodStampsContract.Presenter>
        implements FoodStampsContract.View {

    protected ToolbarActionbar mToolbar;
    protected TextView mCount;
    /**
     * Typed as the concrete presenter and created only in onCreate, so it is null before then.
     */
    protected FoodStampsPresenter mPresenter;

    /** 1 猫粮, 2 粮票 */
    protected int getType() {
        return 2;
    }

    protected int getTitleResId() {
        return R.string.mine_my_food_stamps;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_food_stamps);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        mCount = (TextView) findViewById(R.id.food_stamps_count);
        mToolbar.setTitle(getTitleResId());
        // getType is read here, so an override changes which records the presenter requests.
        mPresenter = new FoodStampsPresenter(getType(), this);
        mPresenter.getData();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new MyFoodStampsAdapter(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The page reset comes first so the getRecords call inside getData starts at page 1.
        mPresenter.reSetPage();
        mPresenter.getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        mPresenter.getRecords();
    }

    @Override
    public void showCount(FoodstampCountBean bean) {
        // Type 1 shows getCatFood and any other type shows getCatTicket; the default type 2 shows
        // the ticket count.
        mCount.setText(String.valueOf(getType() == 1 ? bean.getCatFood() : bean.getCatTicket()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showContent(List<MyCatFoodItemBean> list, boolean isLoadMore) {
        // Results of page 1 go through addAll and later pages through appendAll.
        if (isLoadMore) {
            mAdapter.appendAll(list);
        } else {
            mAdapter.addAll(list);
        }
        showContentOrEmptyView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh indicator whenever loading is hidden.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are dropped before the base class tears the activity down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
