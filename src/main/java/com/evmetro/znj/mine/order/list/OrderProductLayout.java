/*
 * Fills one product row of an order, showing an image, name, price, count and spec label. The data
 * comes from an OrderItem, or from a ReturnGoodsInfo for returns, and the cancel view also reads
 * an OrderItem. Child views are bound in onFinishInflate, so the setters must run only after
 * inflation. Return and cancel entries share a private setData that also fills the apply-time
 * label.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsInfo;
import com.evmetro.znj.util.Tool;

public class OrderProductLayout extends RelativeLayout {

    SimpleDraweeView mThumbnail;

    TextView mProductName;

    PlaceHolderTextView mStandard;

    PlaceHolderTextView mApplyTime;

    TextView mReturnGoodsLabel;

    MoneyTextView mPrice;

    StrikeThruTextView mOriginalPrice;

    PlaceHolderTextView mCount;

    public OrderProductLayout(Context context) {
        super(context);
    }

    public OrderProductLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderProductLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setData(OrderItem orderItem) {
        mThumbnail.setImageURI(orderItem.getThumbnail());
        mProductName.setText(orderItem.getGoodsName());
        mPrice.setAmount(orderItem.getProductPrice());
        mOriginalPrice.setDefaultSymbolTexet(Tool.getDouble(orderItem.getOriginalPrice(), 2));
        mCount.setTxt(orderItem.getNum());
        mStandard.setText(orderItem.getSpecifications());
    }

    /**
     * Shows the whole order's total amount instead of the item price and hides the original price.
     * The spec label is left as it was.
     */
    public void setData(OrderItem orderItem,OrderInfo orderInfo) {
        mThumbnail.setImageURI(orderItem.getThumbnail());
        mProductName.setText(orderItem.getGoodsName());
        mPrice.setAmount(orderInfo.getTotalAmount());
        mOriginalPrice.setVisibility(GONE);
        mCount.setTxt(orderItem.getNum());
    }

    /**
     * Resetting to VISIBLE first matters when the row is bound again, since a GONE left by an
     * earlier status would otherwise stay. Statuses 11, 9, 12, 15 and 3 hide the spec;
     * SingleOrderFeeLayout hides its count for the same set.
     */
    public void showOrHideStandard(int orderStatus) {
        mStandard.setVisibility(VISIBLE);
        if (orderStatus == 11 || orderStatus == 9 ||
                orderStatus == 12 ||
                orderStatus == 15 || orderStatus == 3) {
            mStandard.setVisibility(GONE);
        }
    }

    public void setReturnGoodsData(ReturnGoodsInfo returnInfo) {
        mReturnGoodsLabel.setVisibility(VISIBLE);
        setData(returnInfo.getThumbnail(), returnInfo.getGoodsName(), returnInfo.getRefundAmount(), returnInfo.getApplyTimeStr());
    }

    public void setCancelData(OrderItem orderItem, OrderInfo info) {
        mReturnGoodsLabel.setVisibility(VISIBLE);
        int limitType = orderItem.getGoodsType() & 0x01;
        // An empty refund amount counts as 0. A non-empty value that is not a number makes
        // Double.valueOf throw NumberFormatException.
        String refundAmount = orderItem.getCanRefundAmount();
        double price = !StringUtils.isEmpty(refundAmount) ? Double.valueOf(refundAmount) : 0;
        double shippingFee = orderItem.getShippingFee();
        // The shipping fee is combined with the refund amount through Tool.add at two decimal
        // places before display. The apply-time label is hidden because cancel entries pass an
        // empty time.
        price = Tool.add(price, shippingFee, 2);
        mApplyTime.setVisibility(GONE);
        setData(orderItem.getThumbnail(), orderItem.getGoodsName(), price, "");
    }

    private void setData(String thumbnail, String productName, double price, String applyTime) {
        mThumbnail.setImageURI(thumbnail);
        mProductName.setText(productName);
        mPrice.setAmount(price);
        mApplyTime.setTxt(applyTime);
    }


}
