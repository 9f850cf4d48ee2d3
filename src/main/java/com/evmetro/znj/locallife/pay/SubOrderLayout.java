/*
 * Renders one shop's sub-order on the payment screen. setData fills the shop name and one product
 * row per item, and totals quantity and price. It picks the shipping text and passes the totals to
 * the fee layout. It shows the shipping and note rows only when some item's goods type has bit 0
 * set. The getters read back the buyer's note and the amounts kept by the fee layout.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.SingleOrderFeeLayout;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class SubOrderLayout extends LinearLayout {

    @BindView(R.id.pay_store_name)
    TextImageView mStoreName;
    @BindView(R.id.pay_flexbox_layout)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.pay_single_order_fee)
    SingleOrderFeeLayout mSingleOrderFeeLayout;
    @BindView(R.id.pay_note_container)
    RelativeLayout mNoteContainer;
    @BindView(R.id.pay_note)
    EditText mNote;
    @BindView(R.id.pay_shipping_fee)
    RelativeLayout mShippingFeeContainer;
    @BindView(R.id.pay_shipping_fee_tv)
    TextView mShippingFeeTextView;
    /**
     * Built once per instance and reused as the flexbox's horizontal divider on each setData.
     */
    private Drawable divider = Util.makeLine(R.color.white, R.dimen.dp_5);


    public SubOrderLayout(Context context) {
        this(context, null);
    }

    public SubOrderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this,this);
    }

    public void setData(OrderInfo orderInfo){
        // Clears earlier rows so that calling setData again does not duplicate products.
        mFlexboxLayout.removeAllViews();
        mFlexboxLayout.setDividerDrawableHorizontal(divider);
        mStoreName.setText(orderInfo.getShopName());
        mStoreName.setRightDrawable(null);
        double productPrice = 0.0;
        int number = 0;
        boolean iscollected = false;
        View orderProductLayout;
        for(OrderItem orderItem : orderInfo.getOrderItemList()){
            // Running subtotal at scale 4. For example, 2.50 × 3 adds 7.50 to productPrice, and
            // number grows by 3.
            productPrice = Tool.add(productPrice,Tool.multiply(orderItem.getProductPrice(),orderItem.getNum(),4),4);
            number += orderItem.getNum();
            orderProductLayout = inflateProductView(getContext(),orderItem);
            mFlexboxLayout.addView(orderProductLayout,
                    new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT,
                            Util.getDimensionPixelSize(R.dimen.dp_100)));
            // Becomes true at the first item whose goods type has bit 0 set, and stays true for
            // the rest of the loop.
            if(!iscollected){
                iscollected = (orderItem.getGoodsType() & 1) == 1;
            }
        }

        double shipping = orderInfo.getTotalShippingFee();
        String shippingTips = null;
        // A fee of 0 shows the free-delivery text, and a positive fee shows the amount. A negative
        // fee leaves the text null, so the view is cleared.
        if(shipping == 0){
            shippingTips = Util.getString(R.string.confirm_order_free_delivery);
        } else if(shipping > 0.0){
            shippingTips = Util.getString(R.string.confirm_order_shipping_fee,Tool.getString(shipping));
        }
        mShippingFeeTextView.setText(shippingTips);
        mSingleOrderFeeLayout.setData(number,productPrice,shipping);
        // The same collected flag decides the fee layout's shipping line and the shipping and note
        // rows below.
        mSingleOrderFeeLayout.showShippingFee(iscollected);
        mShippingFeeContainer.setVisibility(iscollected?VISIBLE:GONE);
        mNoteContainer.setVisibility(iscollected?VISIBLE:GONE);
    }

    private View inflateProductView(Context context, OrderItem orderItem){
        OrderProductLayout orderProductLayout = (OrderProductLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_order_product, null);
        orderProductLayout.setData(orderItem);
        return orderProductLayout;
    }

    public String getNoteStr(){
        // Trimmed, so a note of only spaces comes back empty.
        return mNote.getText().toString().trim();
    }

    public double getSingleOrderAmount(){
        // Reads the figures the fee layout holds from the last setData, not values computed here.
        return mSingleOrderFeeLayout.getSingleOrderAmount();
    }

    public double getSingleLogisticsAmount(){
        return mSingleOrderFeeLayout.getLogisticsAmount();
    }
}
