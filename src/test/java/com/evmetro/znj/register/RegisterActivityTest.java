/*
 * Walks a new user through registration with every server call answered. Asking for a code sends
 * it and fills the referrer phone from the invitation pre-register reply; then both the code
 * button and the referrer field must be disabled. Completing the form sends requests that must
 * carry the code and then the phone and password. Afterwards the user must be signed in, the
 * screen must finish and the main screen must be started. Requests are read from the server in the
 * order they were made.
 */
package com.evmetro.znj.register;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestCase {
    @Test
    public void registeringChecksTheCodeRegistersAndSignsIn() throws Exception {
        // Clears any stored login, so the final sign-in check can only pass through this
        // registration.
        LoginManager.clearAll();
        answer("user/sendCode", "{\"code\":200}");
        answer("gdmm/invoke?service_name=gdmmInvitationPreRegister", "{\"code\":200,\"data\":{\"hasInvitationUid\":1,\"invitationPhone\":\"13900000000\",\"invitationUid\":\"88\"}}");
        answer("user/checkCode", "{\"code\":200}");
        answer("user/register", "{\"code\":200}");
        answer("user/login", "{\"code\":200}");
        answer("gdmmUsers/userInfo", "{\"code\":200,\"data\":{\"uid\":9,\"phone\":\"13812345678\"}}");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.register_phone)).setText("13812345678");
        View obtain = activity.findViewById(R.id.register_obtain_verify_code);
        obtain.performClick();
        EditText referrer = (EditText) activity.findViewById(R.id.register_referrer_phone);
        // The wait ends once the referrer field is filled with invitationPhone from the
        // pre-register reply.
        waitFor(() -> !referrer.getText().toString().isEmpty());
        assertFalse(obtain.isEnabled());
        assertFalse(referrer.isEnabled());
        // The first request must be the send-code one; the second, the pre-register call, is taken
        // and not checked.
        assertTrue(SERVER.takeRequest().getBody().readUtf8().contains("type=sendcode"));
        SERVER.takeRequest();

        ((EditText) activity.findViewById(R.id.register_verify_code)).setText("2468");
        ((EditText) activity.findViewById(R.id.register_password)).setText("abc12345");
        activity.findViewById(R.id.register_complete).performClick();
        // The screen finishing ends the wait.
        waitFor(activity::isFinishing);
        // The next request must carry the typed code 2468, and the one after it the phone number
        // and password.
        assertTrue(SERVER.takeRequest().getBody().readUtf8().contains("vcode=2468"));
        String body = SERVER.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("mobile=13812345678") && body.contains("password=abc12345"));
        // The user must count as signed in after the flow.
        assertTrue(LoginManager.checkLoginState());
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
