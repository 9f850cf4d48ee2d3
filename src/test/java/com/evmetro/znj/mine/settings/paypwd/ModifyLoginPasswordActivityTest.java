/*
 * Checks that ModifyLoginPasswordActivity posts the reset with the phone and code from its intent
 * plus the typed password, then closes.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class ModifyLoginPasswordActivityTest extends AppTestCase {

    @Test
    public void submittingSendsTheResetRequest() throws Exception {
        answer("user/resetPwd", "{\"code\":200}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyLoginPasswordActivity.class)
                .putExtra("intent_key_phone", "13800000000").putExtra("intent_key_string", "5678")
                .putExtra("intent_key_action", 2);
        ModifyLoginPasswordActivity activity = Robolectric.buildActivity(ModifyLoginPasswordActivity.class, intent).setup().get();
        activity.mPasswordEditText.setText("abc12345");
        // Lets text-change handling run before the button is clicked.
        idle();
        activity.mUpdatePasswordButton.performClick();
        waitFor(activity::isFinishing);
        String requests = requests();
        // Form fields in this order: mobile from intent_key_phone, the typed password, and vcode
        // from intent_key_string.
        assertTrue(requests, requests.contains("user/resetPwd mobile=13800000000&password=abc12345&vcode=5678"));
    }
}
