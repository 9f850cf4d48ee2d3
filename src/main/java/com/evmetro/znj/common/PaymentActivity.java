/*
 * Screen for entering the payment password. The intent supplies the amount and whether it is a
 * refund, and the screen shows the matching label and the formatted amount. When PasswordView
 * reports complete input, the password goes back in the result intent with RESULT_OK and the
 * screen closes, so the caller must start it for a result.
 */
package com.evmetro.znj.common;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;
import com.evmetro.znj.util.Tool;

import butterknife.BindView;

/**
 * 输入 6 位支付密码: 显示要付(或退)的金额, 输完后把密码(intent_key_string)交回调用的页面
 */
public class PaymentActivity extends BaseFinanceActivity<BasePresenter> implements PasswordView.PasswordListener {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.payment_amount_label)
    TextView mAmountLabel;
    @BindView(R.id.payment_amount)
    TextView mAmount;
    @BindView(R.id.payment_password_view)
    PasswordView mPasswordView;

    private double amount;
    private boolean isRefund;

    @Override
    protected void parserIntent() {
        // A missing amount shows as 0.
        amount = getIntent().getDoubleExtra("intent_key_balance_amount", 0);
        isRefund = getIntent().getBooleanExtra("intent_key_boolean", false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.payment_input_password);
        // The refund flag only changes the label text.
        mAmountLabel.setText(isRefund ? R.string.payment_refund_amount : R.string.payment_pay_amount);
        mAmount.setText(getString(R.string.payment_amount, Tool.getString(amount)));
        mPasswordView.setPasswordListener(this);
    }

    @Override
    public void passwordComplete(String passwordText) {
        Intent data = new Intent();
        // The key must match what the calling page reads from the result.
        data.putExtra("intent_key_string", passwordText);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void passwordChange(String passwordText, boolean completed) {
    }
}
