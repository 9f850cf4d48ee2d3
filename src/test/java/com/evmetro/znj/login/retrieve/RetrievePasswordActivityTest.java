/*
 * Drives the forgot-password screen through its two server calls under Robolectric: it requests an
 * SMS code for a typed phone number, then checks a typed code. Each click is followed by a bounded
 * poll that sleeps and idles the main looper before asserting. The requests are then read back
 * from the mock server in the order they were sent. The test ends on the intent that starts the
 * password-setting screen with the checked code.
 */
package com.evmetro.znj.login.retrieve;

import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RetrievePasswordActivityTest extends AppTestCase {
    @Test
    public void aCheckedSmsCodeLeadsToSettingANewPassword() throws Exception {
        answer("user/findPwdCode", "{\"code\":200,\"data\":{}}");
        answer("user/checkCode", "{\"code\":200}");
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.retrieve_phone)).setText("13812345678");
        activity.findViewById(R.id.retrieve_obtain_vcode).performClick();
        // Polls at most 100 times, 20 ms apart (about two seconds), until the obtain-code button
        // turns disabled, which the test takes as the sign that the send went through; the
        // assertion below fails if it never did.
        for (int i = 0; i < 100 && activity.findViewById(R.id.retrieve_obtain_vcode).isEnabled(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(activity.findViewById(R.id.retrieve_obtain_vcode).isEnabled());
        RecordedRequest send = SERVER.takeRequest();
        assertEquals("/user/findPwdCode", send.getPath());
        assertTrue(send.getBody().readUtf8().contains("mobile=13812345678"));

        ((EditText) activity.findViewById(R.id.retrieve_verify_code)).setText("4321");
        activity.findViewById(R.id.retrieve_next).performClick();
        // Same bounded poll of up to about two seconds, this time until the activity starts
        // finishing after the code check.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        String check = SERVER.takeRequest().getBody().readUtf8();
        assertTrue(check, check.contains("vcode=4321") && check.contains("type=findPwd"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyLoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The checked code is handed on as the generic string extra, not under a name of its own.
        assertEquals("4321", next.getStringExtra("intent_key_string"));
    }
}
