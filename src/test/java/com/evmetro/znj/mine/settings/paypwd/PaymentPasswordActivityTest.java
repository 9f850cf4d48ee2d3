/*
 * Checks that PaymentPasswordActivity, given pay-password type 1 and a code, takes a six-digit
 * password twice and posts it with that code.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class PaymentPasswordActivityTest extends AppTestCase {

    /**
     * Looks the fragment up in the container on each call, so it reaches whichever fragment is
     * showing at that moment, then hands it a complete password.
     */
    private static void enter(PaymentPasswordActivity activity, String password) {
        ((PaymentPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.payment_container))
                .passwordComplete(password);
        idle();
    }

    @Test
    public void enteringThenConfirmingSendsThePassword() throws Exception {
        answer("gdmmUsers/setPayPassword", "{\"code\":200}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentPasswordActivity.class)
                .putExtra("key_pwd_type", 1).putExtra("intent_key_string", "4321");
        PaymentPasswordActivity activity = Robolectric.buildActivity(PaymentPasswordActivity.class, intent).setup().get();
        idle();
        enter(activity, "123456");
        // The second entry is the confirmation; matching digits lead to the setPayPassword request
        // with vcode 4321.
        enter(activity, "123456");
        waitFor(activity::isFinishing);
        String requests = requests();
        assertTrue(requests, requests.contains("gdmmUsers/setPayPassword payPassword=123456&vcode=4321"));
    }
}
