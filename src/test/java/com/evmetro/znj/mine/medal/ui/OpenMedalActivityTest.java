/*
 * Checks that paying for a medal with a password posts the order and passes its result on. The
 * test logs in user 7 and answers the save call with a 0.99 total and one order number. It then
 * opens the screen and feeds a password back through onActivityResult, as a returning password
 * screen would. Finally it checks the sent fields, the extras of the next screen and the result
 * code.
 */
package com.evmetro.znj.mine.medal.ui;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OpenMedalActivityTest extends AppTestCase {

    @Test
    public void payingWithThePasswordOrdersTheMedalAndShowsTheResult() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        answer("gdmm/save", "{\"code\":200,\"data\":{\"amountAllPay\":0.99,\"orderInfoList\":[{\"orderSn\":\"M2026\",\"addTime\":1700000000}]}}");
        final OpenMedalActivity activity = Robolectric.buildActivity(OpenMedalActivity.class,
                new Intent().putExtra("key_opened_medal", 0)).setup().get();
        activity.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("intent_key_string", "123456"));
        // The checks below run only after the screen is finishing, and they expect the save
        // request and the next started screen to exist by then.
        waitFor(activity::isFinishing);
        String sent = requests();
        assertTrue(sent, sent.contains("/gdmm/save") && sent.contains("code=MEDAL") && sent.contains("payPassword=123456"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The answered amountAllPay of 0.99 must reach the next screen as the string "0.99".
        assertEquals("0.99", next.getStringExtra("intent_key_amount"));
        assertTrue(next.getStringArrayListExtra("key_pay_result_detail").contains("M2026"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
