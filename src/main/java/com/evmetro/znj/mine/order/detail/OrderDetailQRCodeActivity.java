/*
 * Shows the detail of one order paid by scanning a code: shop name, amount paid, order number, pay
 * time and payment method. The order id from the intent goes into an OrderDetailPresenter, which
 * is also registered as this activity's presenter. getData loads the order and showContent fills
 * the text views. Of the other callbacks, a delete closes the screen and a cancel reloads the
 * detail.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailPresenter;
import com.evmetro.znj.util.Tool;

import java.util.List;

/**
 * 扫码支付的订单详情: 商家、实付金额、订单号、支付时间和方式
 */
public class OrderDetailQRCodeActivity extends BaseActivity<OrderDetailContract.Presenter>
        implements OrderDetailContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.qr_order_shop_name)
    TextView mShopName;
    @BindView(R.id.qr_order_amount)
    TextView mAmount;
    @BindView(R.id.qr_order_no)
    TextView mOrderNo;
    @BindView(R.id.qr_order_pay_time)
    TextView mPayTime;
    @BindView(R.id.qr_order_pay_category)
    TextView mPayCategory;

    private int orderId;
    private OrderDetailPresenter mOrderPresenter;

    @Override
    protected void parserIntent() {
        // -1 marks a missing id and is passed to the presenter unchanged.
        orderId = getIntent().getIntExtra("intent_key_order_id", -1);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail_qr_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.order_detail);
        mOrderPresenter = new OrderDetailPresenter(this, orderId, this);
        // Registered with the base class and also kept in mOrderPresenter for direct calls.
        setPresenter(mOrderPresenter);
        mOrderPresenter.getData();
    }

    @Override
    public void showContent(OrderDetailInfo orderDetail) {
        mShopName.setText(orderDetail.getShopName());
        // The amount is turned into text by Tool.getString and inserted into the currency string
        // resource.
        mAmount.setText(getString(R.string.rmb_amount, Tool.getString(orderDetail.getAmountPay())));
        mOrderNo.setText(orderDetail.getOrderSn());
        mPayTime.setText(TimeUtils.formatTime(orderDetail.getPayTime(), "yyyy-MM-dd HH:mm"));
        mPayCategory.setText(orderDetail.getPayMethodName());
    }

    @Override
    public void showDeleteOrderSuccess() {
        finish();
    }

    @Override
    public void onCancel() {
        // After a cancel the detail is fetched again, so the screen shows the new state.
        mOrderPresenter.queryOrderDetail();
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(List<ProductInfo> deliveryModelList) {
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops pending requests from updating views that are
        // being torn down.
        mOrderPresenter.unSubscribe();
        super.onDestroy();
    }
}
