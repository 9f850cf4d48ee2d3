/*
 * Page shown after a payment, in the same way as PaySuccessActivity, but with a ButterKnife-bound
 * toolbar and list and PaySuccessCouponAdapter for the rows. It reads the parent order serial from
 * the intent, has PaySuccessPresenter fetch the order info, and shows a header, the recommended
 * products and, if any, the gift coupon dialog. Any finish also navigates to the local-life
 * screen.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.detail.adapter.PaySuccessCouponAdapter;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessContract;
import com.evmetro.znj.mine.order.detail.presenter.PaySuccessPresenter;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * Description: 支付成功返回页面-优惠券
 */

public class PaySuccessCouponActivity extends BaseActivity<BasePresenter>
    implements ItemClickSupport.OnItemClickListener, PaySuccessContract.View {
  @BindView(R.id.toolbar) ToolbarActionbar mToolbar;
  @BindView(R.id.recycler_view) RecyclerView mRecyclerview;
  private String parentId; //父订单号

  /**
   * Set only from a non-null presenter result.
   */
  private ResponseOrderInfo detailInfo;
  private PaySuccessCouponAdapter mAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    //获取详情数据
    PaySuccessPresenter presenter = new PaySuccessPresenter(this, parentId);
    presenter.getData();
  }

  private void initView() {
    mToolbar.setTitle(R.string.order_detail_pay);
    // The lambda finishes the page, which through finish also opens the local-life screen.
    mToolbar.setOnBackListener(view -> {
      finish();
      return false;
    });
    mAdapter = new PaySuccessCouponAdapter(this);
    mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
  }

  @Override
  public void finish() {
    super.finish();
    NavigationUtil.toLocalLife(this);
  }

  @Override
  protected void parserIntent() {
    super.parserIntent();
    parentId = getIntent().getStringExtra("intent_key_parnet_order_sn");
  }

  @Override
  protected void onDestroy() {
    // Only delegates to the base class.
    super.onDestroy();
  }

  /**
   * showResponseInfo only calls this with detailInfo non-null. The header is set, then products
   * are added, and the adapter is attached last, once its contents are in place.
   */
  private void refreshData() {
    if (detailInfo != null) {
      mAdapter.setHeader(detailInfo);
      List<ProductInfo> plans = detailInfo.getYouLikeList();
      // Products are added only when the list is non-empty, so an empty list leaves just the
      // header.
      if (!ListUtils.isEmpty(plans)) {
        mAdapter.addAll(plans);
      }
      ItemClickSupport.addTo(mRecyclerview).setOnItemClickListener(this);
      //第一次支付赠送优惠券弹框
      showCouponDialog(detailInfo.getCouponFlowBuyGiveAll());
    }
    mRecyclerview.setAdapter(mAdapter);
  }

  public void showCouponDialog(List<CouponsInfo> couponsInfoList) {
    if (ListUtils.isEmpty(couponsInfoList)) {
      return;
    }
    DialogUtil.showCouponDialog(mContext, couponsInfoList);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_pay_success);
  }

  @Override
  public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    // Position 0 is the header row, so taps on it open nothing.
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
    // A null result is ignored, and detailInfo keeps any earlier value.
    if (responseOrderInfo == null) {
      return;
    }
    detailInfo = responseOrderInfo;
    refreshData();
  }
}
