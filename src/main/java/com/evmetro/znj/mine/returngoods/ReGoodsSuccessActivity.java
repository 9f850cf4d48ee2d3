/*
 * Shows the result of a successful coupon refund request, read from a CouponRegoodsBean in the
 * intent, and offers a jump to the order detail. The bound views are used right after
 * super.onCreate, so the base class must bind them there.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 电子券退款申请成功: 商品、退款金额和数量、到账手机、申请时间
 */
public class ReGoodsSuccessActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.regoods_success_img)
    SimpleDraweeView mThumbnail;
    @BindView(R.id.regoods_success_name)
    TextView mGoodsName;
    @BindView(R.id.regoods_success_amount)
    TextView mAmount;
    @BindView(R.id.regoods_success_num)
    TextView mNum;
    @BindView(R.id.regoods_success_mobile)
    TextView mMobile;
    @BindView(R.id.regoods_success_time)
    TextView mTime;

    /**
     * Read from the key_regoods_item extra. It stays null if the intent does not carry it.
     */
    private CouponRegoodsBean regoodsBean;

    @Override
    protected void parserIntent() {
        regoodsBean = getIntent().getParcelableExtra("key_regoods_item");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_regoods_success);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.regoods_success);
        // Without the extra, only the title is set and the other views keep their layout contents.
        if (regoodsBean == null) {
            return;
        }
        mThumbnail.setImageURI(regoodsBean.getThumbnail());
        mGoodsName.setText(regoodsBean.getGoodsName());
        // The amount is formatted through the rmb_amount string resource, with the refund amount
        // as its argument.
        mAmount.setText(getString(R.string.rmb_amount, regoodsBean.getRefundAmount()));
        mNum.setText(String.valueOf(regoodsBean.getRefundNum()));
        mMobile.setText(regoodsBean.getMobile());
        mTime.setText(regoodsBean.getRefundTime());
    }

    @OnClick(R.id.regoods_success_order)
    void toOrderDetail() {
        if (regoodsBean != null) {
            // Opens the order detail with 2 and the order id. The screen finishes either way, even
            // when no bean was passed.
            NavigationUtil.toOrderListDetail(this, 2, regoodsBean.getOrderId());
        }
        finish();
    }
}
