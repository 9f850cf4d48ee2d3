/*
 * Checks that AccountAndSecurityActivity turns the two password-state replies into labels, shows
 * the gesture lock as unset when none is stored, and routes the gesture-lock row through
 * SecurityVerificationActivity rather than opening the pattern setup directly.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.lockpattern.SetLockPatternActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AccountAndSecurityActivityTest extends AppTestCase {

    @Test
    public void showsThePasswordStatesAndVerifiesBeforeTheGestureLock() throws Exception {
        answer("gdmmUsers/hasPayPassword", "{\"code\":200,\"data\":true}");
        answer("gdmmUsers/hasPassword", "{\"code\":200,\"data\":true}");
        AccountAndSecurityActivity activity = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        // Each label changes only after its own reply arrives, so the wait covers both requests.
        waitFor(() -> "已启用".equals(activity.mPayPwdTextView.getText().toString())
                && "修改登录密码".equals(activity.mLoginPwdLabel.getText().toString()));
        assertEquals("未设置", activity.mUnloadPatternState.getText().toString());

        activity.findViewById(R.id.account_gesture_password).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecurityVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The pattern setup screen is passed by class name in this extra rather than started here.
        assertEquals(SetLockPatternActivity.class.getName(), next.getStringExtra("intent_key_string"));
    }
}
