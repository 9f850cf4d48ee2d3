/*
 * Drives the verification-code screen end to end: the lock-pattern entry in NavigationUtil starts
 * SecurityVerificationActivity, which masks the stored phone, asks the server for a code, refuses
 * an empty code, checks the typed code, then finishes and hands the code to
 * SetLockPatternActivity. Both server replies are registered before the screen is built. Each
 * assertion relies on the step before it, so the order of clicks matters.
 */
package com.evmetro.znj.mine.settings.vcode;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.settings.lockpattern.SetLockPatternActivity;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecurityVerificationActivityTest extends AppTestCase {

    @Test
    public void aCheckedCodeOpensTheScreenItGuards() throws Exception {
        SharedPreferenceManager.instance().setPhone("13812345678");
        answer("user/sendCode", "{\"code\":200}");
        answer("user/checkCode", "{\"code\":200}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is built from the intent that toSetLockPattern actually starts, so it
        // receives the extras the real entry point sets.
        NavigationUtil.toSetLockPattern(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(SecurityVerificationActivity.class, started).setup().get();
        // The stored phone 13812345678 must appear with its middle four digits hidden: 138 + ****
        // + 5678.
        assertTrue(shows(activity, "138****5678"));

        activity.findViewById(R.id.security_verification_obtain).performClick();
        String sent = takeRequest("user/sendCode").getBody().readUtf8();
        assertTrue(sent, sent.contains("mobile=13812345678") && sent.contains("type=gesturePwd"));
        // The countdown label comes after the asynchronous send-code reply, so it is polled for
        // rather than asserted at once.
        waitFor(() -> shows(activity, "秒后重新获取"));

        // Pressing next while the code box is still empty must only raise the enter-the-code
        // toast.
        activity.findViewById(R.id.security_verification_next).performClick();
        idle();
        assertTrue(ShadowToast.showedToast("请输入验证码"));
        ((EditText) activity.findViewById(R.id.security_verification_code)).setText("2468");
        activity.findViewById(R.id.security_verification_next).performClick();
        String checked = takeRequest("user/checkCode").getBody().readUtf8();
        assertTrue(checked, checked.contains("mobile=13812345678") && checked.contains("vcode=2468")
                && checked.contains("type=gesturePwd"));
        // A successful check finishes the screen, and the intent it starts carries the typed code
        // under intent_key_string.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetLockPatternActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2468", next.getStringExtra("intent_key_string"));
    }
}
