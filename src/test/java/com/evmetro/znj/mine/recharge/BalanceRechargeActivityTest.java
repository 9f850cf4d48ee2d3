/*
 * Runs the balance recharge screen through a refused amount and a paid one. With one pay method
 * answered, 0.5 is refused with a toast. After a wait past the button's press limit, 200 is sent
 * with user 7 and pay id 9, and the answered bankUrl opens in Html5Activity. A result from that
 * page then finishes the recharge with RESULT_OK.
 */
package com.evmetro.znj.mine.recharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BalanceRechargeActivityTest extends AppTestCase {

    @Test
    public void lessThanOneYuanIsRefusedAndTheBanksPagePayingClosesTheRecharge() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmm/invoke?service_name=gdmmUserAccount&method_name=payMethod", "{\"code\":200,\"data\":[{\"payId\":9,\"payName\":\"平安银行\"}]}");
        answer("gdmmUserAccount/recharge", "{\"code\":200,\"data\":{\"orderId\":\"R91\",\"bankUrl\":\"http://bank.example/pay/R91\"}}");
        Activity activity = Robolectric.buildActivity(BalanceRechargeActivity.class,
                new Intent().putExtra("intent_key_balance_amount", 148.5)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The bank's name showing means the only answered pay method, payId 9, is in place before
        // any amount is entered.
        waitFor(() -> findText(root, "平安银行") != null);
        MoneyEditText amount = (MoneyEditText) activity.findViewById(R.id.recharge_money_edit_text);
        amount.setText("0.5");
        activity.findViewById(R.id.recharge_confirm_pay).performClick();
        // 0.5 is below the 1 yuan floor, so the toast is expected and the screen stays open.
        waitFor(() -> ShadowToast.showedToast("充值金额不能低于1元"));

        idle();
        // Waiting 1100 ms clears that one-second window; without it the second press would be
        // dropped and no recharge request would reach takeRequest.
        Thread.sleep(1100); // the button takes one press a second
        amount.setText("200");
        activity.findViewById(R.id.recharge_confirm_pay).performClick();
        // The typed 200 goes out as amount=200.0, and payMethodId=9 comes from the only answered
        // pay method.
        takeRequest("gdmmUserAccount/recharge", "uid=7&amount=200.0&payMethodId=9");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bank = shadowOf(activity).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), bank.getComponent().getClassName());
        // The bank page's address arrives as the intent data, copied from the answered bankUrl.
        assertEquals("http://bank.example/pay/R91", bank.getDataString());

        // Returning result code 1 with no data from the bank page is what makes the recharge
        // screen finish.
        shadowOf(activity).receiveResult(bank, 1, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
