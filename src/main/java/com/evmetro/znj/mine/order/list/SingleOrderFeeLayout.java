/*
 * Shows the product count, order fee and shipping fee of one order, under a subtotal label taken
 * from a styled attribute. The label is read in the constructor but applied in onFinishInflate,
 * once the child views are bound. Only setData adds freight to the total and records it for
 * getLogisticsAmount.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;

public class SingleOrderFeeLayout extends LinearLayout {

    TextView mSubTotalLabel;

    PlaceHolderTextView mProductCount;

    MoneyTextView mOrderFee;

    PlaceHolderTextView mLogisticsFee;

    private String labelStr;
    private double logisticsAmount;

    public SingleOrderFeeLayout(Context context) {
        this(context, null);
    }

    public SingleOrderFeeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleOrderFeeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the first attribute of the SingleOrderFeeLayout styleable. The array is
        // recycled in finally even if reading fails.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleOrderFeeLayout, defStyleAttr, 0);
        try {
            labelStr = typedArray.getString(0);
        } finally {
            typedArray.recycle();
        }
        inflate(context, R.layout.layout_single_order_fee, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        mSubTotalLabel.setText(labelStr);
    }

    public void setData(int productCount, double totalAmount, double freight) {
        // The raw freight is stored even when negative, and it is clamped to 0 where it is added,
        // shown and read back. Example: for freight -1, 0 is added to the total, the fee label
        // gets 0, and getLogisticsAmount returns 0.
        this.logisticsAmount = freight;
        mProductCount.setTxt(productCount);
        mOrderFee.setAmount(Tool.add(totalAmount, Math.max(freight, 0), 2));
        mLogisticsFee.setTxt(Tool.getString(Math.max(freight, 0)));
    }

    /**
     * Shows totalAmount as given without adding freight, and leaves the stored freight alone.
     * getLogisticsAmount therefore still reports the value from the last setData, or 0 if setData
     * never ran.
     */
    public void setData2(int productCount, double totalAmount, double freight) {
        mProductCount.setTxt(productCount);
        mOrderFee.setAmount(totalAmount);
        mLogisticsFee.setTxt(Tool.getString(Math.max(freight, 0)));
    }
    
    /**
     * Same effect as setData2.
     */
    public void setFeeData(int productCount, double totalAmount, double freightAmount) {
        mProductCount.setTxt(productCount);
        mOrderFee.setAmount(totalAmount);
        mLogisticsFee.setTxt(Tool.getString(Math.max(freightAmount, 0)));
    }

    public void showShippingFee(boolean visible) {
        mLogisticsFee.setVisibility(visible ? VISIBLE : GONE);
    }

    public void showOrHideOrderNum(int orderStatus) {
        mProductCount.setVisibility(VISIBLE);
        if (orderStatus == 11 || orderStatus == 12 ||
                orderStatus == 9 || orderStatus == 15
                || orderStatus == 3) {
            mProductCount.setVisibility(GONE);
        }
    }

    /**
     * Reads the amount back from the fee view, so it reflects whichever setter ran last.
     */
    public double getSingleOrderAmount() {
        return mOrderFee.getAmount();
    }

    public double getLogisticsAmount() {
        return Math.max(0, logisticsAmount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
