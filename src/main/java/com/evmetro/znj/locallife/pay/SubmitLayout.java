/*
 * The bottom bar of the payment screen, with the amount to pay and a submit button. It inflates
 * its own children and binds them when inflation finishes. Taps on the button are forwarded to the
 * listener set with setOnSubmitListener.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class SubmitLayout extends RelativeLayout {
    @BindView(R.id.pay_real_amount)
    MoneyTextView mRealAmount;
    @BindView(R.id.pay_submit)
    Button mSubmit;
    private OnClickListener onSubmitListener;
    public SubmitLayout(Context context) {
        this(context,null);
    }

    public SubmitLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SubmitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are inflated into this view. onFinishInflate must then bind them before
        // setAmount or getAmount is called.
        inflate(context, R.layout.layout_bottom_pay, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @OnClick(R.id.pay_submit)
    public void onSubmit() {
        // With no listener set, a tap does nothing. Otherwise the listener receives the button as
        // the clicked view.
        if(onSubmitListener != null){
            onSubmitListener.onClick(mSubmit);
        }
    }

    public void setAmount(double amount){
        mRealAmount.setAmount(amount);
    }

    public double getAmount(){
        // Returns whatever the money view holds, normally the last value passed to setAmount.
        return mRealAmount.getAmount();
    }

    public Button getSubmitButton(){
        return mSubmit;
    }

    public void setOnSubmitListener(OnClickListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }
}
