/*
 * Chooses the second of two pay methods on the balance recharge screen and follows the two
 * requests that paying then sends. The recharge answer gives order R90, which the pay-params
 * request must carry together with pay method 13. After both requests the screen must still be
 * open.
 */
package com.evmetro.znj.mine.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;

public class OrangeEPayActivityTest extends AppTestCase {

    @Test
    public void rechargingByTheOrangeECardAsksItsPayParamsAndStaysUnpaid() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmm/invoke?service_name=gdmmUserAccount&method_name=payMethod",
                "{\"code\":200,\"data\":[{\"payId\":8,\"payName\":\"支付宝\"},{\"payId\":13,\"payName\":\"橙E卡\"}]}");
        answer("gdmmUserAccount/recharge", "{\"code\":200,\"data\":{\"orderId\":\"R90\"}}");
        answer("gdmmPay/payParams", "{\"code\":200,\"data\":{\"sign\":\"signed-order\"}}");
        Activity activity = Robolectric.buildActivity(BalanceRechargeActivity.class,
                new Intent().putExtra("intent_key_balance_amount", 148.5)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "橙E卡") != null);
        ((View) findText(root, "橙E卡").getParent()).findViewById(R.id.recharge_checkbox).performClick();
        ((MoneyEditText) activity.findViewById(R.id.recharge_money_edit_text)).setText("100");
        activity.findViewById(R.id.recharge_confirm_pay).performClick();

        // The typed 100 goes out as amount=100.0, with payMethodId 13 from the ticked row.
        takeRequest("gdmmUserAccount/recharge", "uid=7&amount=100.0&payMethodId=13");
        // orderSn R90 comes from the recharge answer, so the recharge request has to come first
        // and pay-params second.
        takeRequest("gdmmPay/payParams", "payMethodId=13&orderSn=R90");
        idle();
        // Once the pay params have been fetched and the looper has run, the screen is still not
        // finishing, because no payment result has come back.
        assertFalse(activity.isFinishing());
    }
}
