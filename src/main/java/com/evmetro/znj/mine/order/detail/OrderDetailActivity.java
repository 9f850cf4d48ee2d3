/*
 * Shows the orders under one parent order number in a list with a totals footer. onCreate builds
 * the adapter, then creates a PaySuccessPresenter for the number from the intent and asks it for
 * data. The presenter answers through showResponseInfo, which fills the adapter. The presenter is
 * unsubscribed in onDestroy.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.order.detail.adapter.OrderDetailAdapter;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessContract;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessPresenter;

/**
 * 合并支付的订单详情: 同一父订单下各店铺的订单, 底部为金额合计
 */
public class OrderDetailActivity extends BaseOrderActivity<BasePresenter> implements PaySuccessContract.View {

    private String parentOrderSn;
    private PaySuccessPresenter mOrderPresenter;
    private OrderDetailAdapter mAdapter;

    @Override
    protected void parserIntent() {
        // The intent key is spelled "parnet". A sender using any other spelling leaves
        // parentOrderSn null.
        parentOrderSn = getIntent().getStringExtra("intent_key_parnet_order_sn");
    }

    @Override
    protected void setContentView() {
        // Reuses the pay-success layout, which must contain the toolbar and recyclerview ids that
        // the base class binds.
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.order_detail);
        mAdapter = new OrderDetailAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mOrderPresenter = new PaySuccessPresenter(this, parentOrderSn);
        mOrderPresenter.getData();
    }

    @Override
    public void showResponseInfo(ResponseOrderInfo responseOrderInfo) {
        // A null response leaves the list unchanged.
        if (responseOrderInfo == null) {
            return;
        }
        // The orders become the rows, and the same response object feeds the footer's totals.
        mAdapter.addAll(responseOrderInfo.getOrderInfoList());
        mAdapter.setFooter(responseOrderInfo);
    }

    @Override
    protected void onDestroy() {
        mOrderPresenter.unSubscribe();
        super.onDestroy();
    }
}
