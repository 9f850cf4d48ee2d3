/*
 * Page shown after a payment. It reads the parent order serial from the intent and asks
 * PaySuccessPresenter for the order info. When that arrives, it shows a header row followed by
 * recommended products, and pops a coupon dialog when gift coupons came back. Any finish,
 * including the toolbar back button, also navigates to the local-life screen.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.detail.adapter.PaySuccessAdapter;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessContract;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessPresenter;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * Description: 支付成功后返回页面
 */

public class PaySuccessActivity extends BaseOrderActivity<BasePresenter>
    implements ItemClickSupport.OnItemClickListener, PaySuccessContract.View {

  /**
   * Read in parserIntent and handed to the presenter in onCreate, so it must already be set by
   * then.
   */
  private String parentOrderSn;
  private PaySuccessPresenter mPresenter;
  private PaySuccessAdapter mAdapter;
  /**
   * Null until showResponseInfo receives a non-null result.
   */
  private ResponseOrderInfo responseOrderInfo;

  @Override
  protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    initView();
    // initView runs first, so mAdapter exists before getData can deliver a result to
    // showResponseInfo.
    mPresenter = new PaySuccessPresenter(this, parentOrderSn);
    mPresenter.getData();
  }

  @Override
  protected void parserIntent() {
    super.parserIntent();
    parentOrderSn = getIntent().getStringExtra("intent_key_parnet_order_sn");
  }

  private void initView() {
    mToolbar.setTitle("订单详情");
    mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
      @Override
      public boolean onBackPressed(View view) {
        finish();
        return false;
      }
    });
    mAdapter = new PaySuccessAdapter(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
  }

  /**
   * The adapter is attached only once data arrives. The header takes position 0, and recommended
   * products are appended after it.
   */
  private void refreshData() {
    mAdapter.setHeader(responseOrderInfo);
    mRecyclerView.setAdapter(mAdapter);
    ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    mAdapter.addAll(responseOrderInfo.getYouLikeList());
    //第一次支付赠送优惠券弹框
    showCouponDialog(responseOrderInfo.getCouponFlowBuyGiveAll());
  }

  /**
   * A null or empty coupon list shows no dialog.
   */
  public void showCouponDialog(List<CouponsInfo> couponsInfoList) {
    if (ListUtils.isEmpty(couponsInfoList)) {
      return;
    }
    DialogUtil.showCouponDialog(mContext, couponsInfoList);
  }


  @Override
  public void finish() {
    // Every finish of this page also opens the local-life screen.
    super.finish();
    NavigationUtil.toLocalLife(this);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_pay_success);
  }

  @Override
  public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    // Position 0 is the header, so taps on it are ignored; other positions open product detail for
    // that row's goods id.
    if (position == 0) {
      return;
    }
    ProductInfo productInfo = mAdapter.getItem(position);
    Bundle bundle = new Bundle();
    bundle.putInt("intent_key_goods_id", productInfo.getGoodsId());
    NavigationUtil.toProductDetail(mContext, bundle);
  }

  @Override
  public void showResponseInfo(ResponseOrderInfo responseOrderInfo) {
    this.responseOrderInfo = responseOrderInfo;
    if (this.responseOrderInfo == null) {
      return;
    }
    refreshData();
  }
}
