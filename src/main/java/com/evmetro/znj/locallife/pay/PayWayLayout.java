/*
 * A RelativeLayout row that shows a pay method name and an account balance. setBalance stores the
 * raw amount and also shows it as text formatted by Tool.getString, while getBalanceAmount returns
 * the stored double. ButterKnife binds it once inflation finishes.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.util.Tool;

public class PayWayLayout extends RelativeLayout {
    PlaceHolderTextView mBalanceTextView;
    TextView mPayWayTextView;
    /**
     * Raw balance last passed to setBalance, kept apart from the formatted text; 0 until then.
     */
    private double balanceAmount;

    public PayWayLayout(Context context) {
        super(context);
    }

    public PayWayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayWayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the child views exist, because binding before inflation finishes would find
        // none.
        ButterKnife.bind(this);
    }

    public void setPayWay(String payWay) {
        mPayWayTextView.setText(payWay);
    }

    public void setBalance(double balance) {
        balanceAmount = balance;
        // The field is written before the text, so getBalanceAmount reflects this call even if the
        // display step throws.
        mBalanceTextView.setTxt(Tool.getString(balance));
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }
}
