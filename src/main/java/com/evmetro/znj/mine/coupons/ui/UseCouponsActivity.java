/*
 * Activity that asks the presenter for the usable and disabled coupons of the products in
 * productJson, then builds two tabs from the single response. The first tab is a
 * UseCouponsFragment seeded with coupons already checked; the second shows the disabled coupons as
 * a status 6 list, which does not fetch. The pager is set up once, when the first response
 * arrives, and page titles carry the count of each list. The request is cancelled in onStop and
 * sent again in onRestart only if no response has been stored.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.mine.coupons.CouponsContract;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.CouponsPresenter;
import com.evmetro.znj.mine.coupons.ResponseCouponsInfoItem;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据产品Id获取可使用的优惠券
 */
public class UseCouponsActivity extends TabActivity<CouponsContract.Presenter> implements CouponsContract.UseView {

    /**
     * Null until showContent runs; getPageTitles and getFragments read it, so they depend on the
     * response having arrived.
     */
    ResponseCouponsInfoItem responseCouponsInfoItem;

    private String productJson;
    private ArrayList<CouponsInfo> checkedCouponsList;
    private CouponsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CouponsPresenter(this);
        mPresenter.getCanUseAndDisableCouponsList(productJson, 2, 6);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        productJson = intent.getStringExtra("intent_key_string");
        // The checked list is passed unchanged to the first tab's fragment.
        checkedCouponsList = intent.getParcelableArrayListExtra("intent_key_list");
    }

    @Override
    protected int getActivityTitle() {
        return R.string.use_coupons;
    }

    @Override
    protected boolean intercept() {
        return false;
    }

    @Override
    protected List<String> getPageTitles() {
        List<String> list = new ArrayList<String>();
        List disableCouponsList = responseCouponsInfoItem.getDisableCouponsList();
        List useCouponsList = responseCouponsInfoItem.getUseCouponsList();
        // A null list counts as 0 in the tab title.
        list.add(Util.getString(R.string.coupons_enable, useCouponsList == null ? 0: useCouponsList.size()));
        list.add(Util.getString(R.string.coupons_disable, disableCouponsList == null ? 0: disableCouponsList.size()));
        return list;
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> list = new ArrayList<BaseFragment>();
        list.add(UseCouponsFragment.newInstance(checkedCouponsList, responseCouponsInfoItem.getUseCouponsList(),
                responseCouponsInfoItem.getProductIds()));
        // Status 6 makes CouponsListFragment show the given list without pull to refresh or
        // network requests.
        list.add(CouponsListFragment.newInstance(responseCouponsInfoItem.getDisableCouponsList(), 6));
        return list;
    }

    @Override
    public void showContent(ResponseCouponsInfoItem responseCouponsInfoItem) {
        this.responseCouponsInfoItem = responseCouponsInfoItem;
        // The pager adapter is created only once; later responses replace the stored item but do
        // not rebuild the tabs.
        if (mPager.getAdapter() == null) {
            setUpViewPager();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop unsubscribes, so a request cut off by stopping has stored nothing, and it is sent
        // again here.
        if (responseCouponsInfoItem == null) {
            mPresenter.getCanUseAndDisableCouponsList(productJson, 2, 6);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.unSubscribe();
    }

}
