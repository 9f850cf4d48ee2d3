/*
 * Confirms a successful scan payment by showing the shop image and two buttons. One button opens
 * the detail of the paid order and closes this screen; the other just closes it. The order id and
 * image URL come from the launching intent.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 扫码支付成功: 商家图片, 查看订单或完成
 */
public class PaySuccessQRCodeActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @BindView(R.id.pay_success_qr_shop_img)
    SimpleDraweeView mShopImg;

    private int orderId;
    private String imgUrl;

    @Override
    protected void parserIntent() {
        // -1 marks a missing id, and it is still forwarded when viewing the order.
        orderId = getIntent().getIntExtra("intent_key_order_id", -1);
        imgUrl = getIntent().getStringExtra("img_url");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_success_qr_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.order_detail_pay_success);
        mShopImg.setImageURI(imgUrl);
    }

    @OnClick(R.id.pay_success_qr_query_order)
    void queryOrder() {
        // The id is forwarded under the same key that OrderDetailQRCodeActivity reads.
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderId);
        NavigationUtil.toScanOrder(this, bundle);
        // Finishing after navigating means going back does not return to this success screen.
        finish();
    }

    @OnClick(R.id.pay_success_qr_finish)
    void onFinishClick() {
        finish();
    }
}
