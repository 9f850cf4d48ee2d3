/*
 * Covers the balance screen and the recharge screen it opens. The first test stubs the balance,
 * the month list and one month's record, then waits for a trade row. It checks two amounts printed
 * with two decimals and follows the recharge button. The second test starts the recharge screen
 * with a balance extra, picks the only pay channel, submits 50 and inspects the requests that
 * follow. Since no payment completes in the test, the screen must stay open without RESULT_OK.
 */
package com.evmetro.znj.mine.balance;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.mine.recharge.MoneyEditText;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserBalanceActivityTest extends AppTestCase {

    @Before
    public void logIn() {
        // Both screens need a saved user; uid 7 is the one expected in the request bodies.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
    }

    @Test
    public void theBalanceShowsItsAmountsAndTheMonthsBillAndOpensTheRecharge() throws Exception {
        answer("gdmmUserAccount/balance?uid=7", "{\"code\":200,\"data\":{\"availableAmount\":128.5,\"frozeAmount\":20,\"totalAmount\":148.5}}");
        answer("gdmmUserAccount/months", "{\"code\":200,\"data\":[1764547200]}");
        // The record stub uses the single month value from the months reply; its trade row shows
        // cname and orderSn run together, which is the text awaited.
        answer("gdmmUserAccount/record?month=1764547200", "{\"code\":200,\"data\":{\"amount\":-30,"
                + "\"tradeInfos\":[{\"cname\":\"购物消费\",\"orderSn\":\"D1001\",\"tprice\":-30,\"dateStr\":\"12-01\"}]}}");
        Activity activity = Robolectric.buildActivity(UserBalanceActivity.class).setup().get();
        waitFor(() -> shows(activity, "购物消费D1001"));
        // Amounts show with two decimals: available 128.5 as 128.50 and total 148.5 as 148.50.
        assertTrue(shows(activity, "128.50"));
        assertTrue(shows(activity, "148.50"));

        activity.findViewById(R.id.balance_recharge).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BalanceRechargeActivity.class.getName(), next.getComponent().getClassName());
        // The recharge screen receives the total, 148.5, not the available 128.5.
        assertEquals(148.5, next.getDoubleExtra("intent_key_balance_amount", 0), 0.001);
    }

    @Test
    public void rechargingSendsTheAmountAndChannelAndAnUnpaidChannelLeavesTheScreenOpen() throws Exception {
        answer("gdmm/invoke?service_name=gdmmUserAccount&method_name=payMethod", "{\"code\":200,\"data\":[{\"payId\":8,\"payName\":\"支付宝\"}]}");
        answer("gdmmUserAccount/recharge", "{\"code\":200,\"data\":{\"orderId\":\"R88\"}}");
        answer("gdmmPay/payParams", "{\"code\":200,\"data\":{\"sign\":\"signed-order\"}}");
        Activity activity = Robolectric.buildActivity(BalanceRechargeActivity.class,
                new Intent().putExtra("intent_key_balance_amount", 148.5)).setup().get();
        waitFor(() -> shows(activity, "支付宝"));
        // Read once and discarded here, so the later call is checked against the requests that
        // follow the click.
        requests();
        ((MoneyEditText) activity.findViewById(R.id.recharge_money_edit_text)).setText("50");
        activity.findViewById(R.id.recharge_confirm_pay).performClick();
        // A fixed sleep and then an idle give the recharge call and the follow-up pay-params call
        // time to complete.
        Thread.sleep(500);
        idle();
        String sent = requests();
        // 50 is sent as 50.0, and channel id 8 comes from the pay-method reply.
        assertTrue(sent, sent.contains("uid=7&amount=50.0&payMethodId=8"));
        // The orderId R88 from the recharge reply goes out as orderSn in the pay-params request.
        assertTrue(sent, sent.contains("payMethodId=8&orderSn=R88"));
        Thread.sleep(300);
        idle();
        assertFalse(activity.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
