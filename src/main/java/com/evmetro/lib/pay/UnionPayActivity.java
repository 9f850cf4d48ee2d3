/*
 * Launches the UnionPay plugin for the trade number passed in the intent and forwards the result
 * to PayFactory, finishing once a result or a launch failure is known.
 */
package com.evmetro.lib.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

/**
 * 无内容的中转页：调起银联支付控件并接收它的结果，交给 {@link PayFactory}
 */
public class UnionPayActivity extends Activity {

    static final String EXTRA_TN = "extra_union_pay_tn";
    /** 银联正式环境 */
    private static final String MODE_RELEASE = "00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the payment has already been started, so it is not started again.
        if (savedInstanceState != null) {
            return;
        }
        String tn = getIntent().getStringExtra(EXTRA_TN);
        int ret = UPPayAssistEx.startPay(this, null, null, tn, MODE_RELEASE);
        // When the plugin cannot start, the null result makes PayFactory report failure with this
        // message.
        if (ret != UPPayAssistEx.PLUGIN_VALID) {
            PayFactory.onUnionPayResult(null, "未安装银联支付控件");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing data or extras give a null result, which PayFactory treats as failure.
        String result = data == null || data.getExtras() == null ? null : data.getExtras().getString("pay_result");
        PayFactory.onUnionPayResult(result, null);
        finish();
    }
}
