/*
 * Shows an order's total, its coupon and red-envelope deductions and a shipping-fee row, and works
 * out what is still payable from values the host passes to its setters. The display setters write
 * straight to child views. The "real use" setters only store numbers, which getAmount and
 * getEnableDeductAmount read later. getEnableDeductAmount also reads the order list from the
 * hosting PayActivity, so it returns 0 in any other context.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.Tool;

import java.util.ArrayList;

public class SummaryAmountLayout extends LinearLayout {
    MoneyTextView mOrderTotalAmount;

    RelativeLayout mCouponsContainer;

    RelativeLayout mRedEnvelopeContainer;

    PlaceHolderTextView mUseCouponsAmount;

    PlaceHolderTextView mUseRedEnvelopesAmount;

    TextView mShippingFeeTextView;

    private double totalAmount;
    private boolean show_flag = false;
    private double totalLogisticsAmount;
    private double realUseCouponsAmount;
    private double realUseRedEnvelopeAmount;

    public SummaryAmountLayout(Context context) {
        super(context);
    }

    public SummaryAmountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SummaryAmountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view fields stay null until this bind runs, so the two deduction rows can only be
        // hidden after it. Both rows start hidden until amounts arrive.
        ButterKnife.bind(this);

        mRedEnvelopeContainer.setVisibility(GONE);
        mCouponsContainer.setVisibility(GONE);
    }

    /**
     * 订单总额（含运费）
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
        mOrderTotalAmount.setAmount(totalAmount);
    }

    /**
     * 总运费
     */
    public void setTotalLogisticsAmount(double totalLogisticsAmount) {
        this.totalLogisticsAmount = totalLogisticsAmount;
    }

    /**
     * The flag is only read by later setCouponsAmount calls, so it must be set before them to have
     * any effect.
     */
    public void isShow(boolean show_flag) {
        this.show_flag = show_flag;
    }

    /**
     * 优惠券减免
     */
    public void setCouponsAmount(double amount) {
        mUseCouponsAmount.setTxt(Tool.getString(amount));
        // With show_flag set, the coupon row stays visible even for a zero amount. Otherwise the
        // amount decides: 0 hides the row and 5.0 shows it.
        if (show_flag) {
            mCouponsContainer.setVisibility(VISIBLE);
        } else {
            mCouponsContainer.setVisibility(amount > 0 ? VISIBLE : GONE);
        }
    }

    /**
     * 优惠券实际抵扣额
     */
    public void setRealUseCouponsAmount(double amount) {
        realUseCouponsAmount = amount;
    }

    /**
     * 红包减免
     */
    public void setRedEnvelopeAmount(double amount) {
        mUseRedEnvelopesAmount.setTxt(Tool.getString(amount));
    }

    /**
     * 红包实际抵扣额
     */
    public void setRealUseRedEnvelopeAmount(double amount) {
        realUseRedEnvelopeAmount = amount;
    }

    public void showShippingFee(boolean show) {
        mShippingFeeTextView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 订单金额=(订单总额-运费)-优惠券减免-红包减免+运费
     */
    public double getAmount() {
        // Deductions come off the goods part only, and each step is floored at 0, so shipping is
        // always charged. Example: total 100, shipping 10, coupon 30 and red envelope 80 give
        // 90-30=60, then 60-80 floored to 0, plus 10 = 10.
        return Tool.add(Math.max(0, Tool.subtract(Math.max(0, Tool.subtract(Tool.subtract(totalAmount, totalLogisticsAmount,2), realUseCouponsAmount,2)), realUseRedEnvelopeAmount,2)), totalLogisticsAmount,2);
    }

    /**
     * 可抵扣金额=订单商品总额-实际用券额-实际用红包额
     * <p>
     * NOTE: 可抵扣金额不包含优惠券无法使用的商品
     *
     * @return 可抵扣金额
     */
    public double getEnableDeductAmount() {
        // When the context is not a PayActivity, the base amount is 0 and so the result is 0.
        double orderAmount = getContext() instanceof PayActivity ? caclEnableDeductOrderAmount(((PayActivity) getContext()).getOrderInfoList()) : 0.0;
        // Both subtractions are floored at 0. Example: base 50, coupon 30 and red envelope 40 give
        // 20, then 0.
        return Math.max(0, Tool.subtract(Math.max(0, Tool.subtract(orderAmount, realUseCouponsAmount,2)), realUseRedEnvelopeAmount,2));
    }

    //计算订单商品中可以使用优惠券的商品的总额
    private double caclEnableDeductOrderAmount(ArrayList<OrderInfo> orderInfoList) {
        double totalAmount = 0;
        for (OrderInfo orderInfo : orderInfoList) {
            for (OrderItem orderItem : orderInfo.getOrderItemList()) {
                // Only items whose coupon flag has its lowest bit set are counted. An item priced
                // 12.5 with quantity 2 adds 25.
                if ((orderItem.getCanUseCoupon() & 1) == 1) {
                    totalAmount = Tool.add(totalAmount,Tool.multiply(orderItem.getProductPrice(),orderItem.getNum(),2),2);
                }
            }
        }
        return totalAmount;
    }
}
