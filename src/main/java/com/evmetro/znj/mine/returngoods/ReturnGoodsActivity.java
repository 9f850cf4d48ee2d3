/*
 * Collects a return request for one order item taken from the intent. ReturnGoodsPresenter loads
 * the data, and the view methods switch between the physical section and the voucher section and
 * fill them. The getters expose the quantity, reason, explanation, chosen photos and selected
 * coupons for submission. Photo picking lives in a child fragment, and the chosen reason is kept
 * in reasonSended, which stays null until the user picks one.
 */
package com.evmetro.znj.mine.returngoods;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.returngoods.bean.CouponSelectedItem;
import com.evmetro.znj.mine.returngoods.bean.RegoodsInfoBean;
import com.evmetro.znj.mine.returngoods.widget.RegoodsAddnumLayout;
import com.evmetro.znj.mine.returngoods.widget.RegoodsCouponLayout;
import com.evmetro.znj.mine.vouchers.VouchersInfo;

import java.util.List;

/**
 * 申请退货: 实物商品选数量、原因、说明和凭证图片; 电子券选要退的消费码
 */
public class ReturnGoodsActivity extends BaseActivity<ReturnGoodsContract.Presenter> implements ReturnGoodsContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.regoods_product_layout)
    OrderProductLayout mProductLayout;
    @BindView(R.id.regoods_num_container)
    View mNumContainer;
    @BindView(R.id.regoods_addnum_layout)
    RegoodsAddnumLayout mAddnumLayout;
    @BindView(R.id.regoods_nums_edittext)
    TextView mNumText;
    @BindView(R.id.regoods_coupon_layout)
    RegoodsCouponLayout mCouponLayout;
    @BindView(R.id.regoods_reason_tv)
    TextView mReason;
    @BindView(R.id.regoods_explain_edit)
    EditText mExplain;
    @BindView(R.id.regoods_photo_container)
    View mPhotoContainer;

    private ReturnGoodsPresenter mReturnPresenter;
    private ChosePhotoFrament mPhotoFragment;
    private OrderItem orderItem;
    private String reasonSended;

    @Override
    protected void parserIntent() {
        orderItem = getIntent().getParcelableExtra("intent_key_order_item");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_return_goods);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.regoods_apply);
        // Reusing a fragment already in the container, such as one restored after recreation,
        // avoids stacking a second photo picker on it.
        mPhotoFragment = (ChosePhotoFrament) getSupportFragmentManager().findFragmentById(R.id.regoods_photo_container);
        if (mPhotoFragment == null) {
            mPhotoFragment = ChosePhotoFrament.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.regoods_photo_container, mPhotoFragment)
                    .commit();
        }
        mReturnPresenter = new ReturnGoodsPresenter(this, this);
        mReturnPresenter.setOrderItem(orderItem);
        mReturnPresenter.getData();
    }

    @OnClick(R.id.regoods_reason_tv)
    void selectReason() {
        mReturnPresenter.selectReturnReason(new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Only the header cancel button closes the dialog; other clicks on it are ignored
                // here.
                if (view.getId() == R.id.dialog_header_cancel) {
                    dialog.dismiss();
                }
            }
        }, new OnItemClickListener() {
            @Override
            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                // The item's toString becomes both the shown reason and the submitted one.
                reasonSended = item.toString();
                mReason.setText(reasonSended);
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.regoods_submit)
    void submit() {
        mReturnPresenter.toSubmit();
    }

    @Override
    public void showSended(int goodsType) {
        // Only goodsType 1 counts as physical and shows the quantity and photo sections. Any other
        // value hides them and shows the coupon list instead.
        boolean isPhysical = goodsType == 1;
        mNumContainer.setVisibility(isPhysical ? View.VISIBLE : View.GONE);
        mPhotoContainer.setVisibility(isPhysical ? View.VISIBLE : View.GONE);
        mCouponLayout.setVisibility(isPhysical ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showContent(OrderItem orderItem) {
        mProductLayout.setData(orderItem);
        // Returnable count is the bought quantity minus those refunding minus those refunded. For
        // example, 5 bought, 1 refunding and 2 refunded gives 2, which is passed to the picker as
        // its total.
        int canReturnNum = orderItem.getNum() - orderItem.getRefundingNum() - orderItem.getRefundedNum();
        mAddnumLayout.setTotalNum(canReturnNum);
        // Quantity starts at 1 when anything is returnable and at 0 otherwise, including when the
        // count comes out negative.
        mNumText.setText(String.valueOf(canReturnNum > 0 ? 1 : 0));
    }

    @Override
    public void showConsumerCoupon(List<VouchersInfo> voucherInfos, int canExpireBack) {
        mCouponLayout.showContent(voucherInfos, canExpireBack);
    }

    @Override
    public CouponSelectedItem getCouponList() {
        return mCouponLayout.getConsumerCouponList();
    }

    @Override
    public List<String> getSelectPhoto() {
        // Delegates to the fragment found or added in onCreate, so this cannot be used before
        // onCreate has run.
        return mPhotoFragment.getPicPaths();
    }

    @Override
    public RegoodsInfoBean getApplyRegoodsInfo() {
        RegoodsInfoBean bean = new RegoodsInfoBean();
        bean.setOrderItemId(String.valueOf(orderItem.getOrderItemId()));
        // The quantity is the text currently displayed, sent as a string. The explanation is
        // trimmed, so whitespace-only input becomes empty, and the reason is null if none was
        // chosen.
        bean.setNum(mNumText.getText().toString());
        bean.setReasonSended(reasonSended);
        bean.setExplain(mExplain.getText().toString().trim());
        return bean;
    }

    @Override
    protected void onDestroy() {
        mReturnPresenter.unSubscribe();
        super.onDestroy();
    }
}
