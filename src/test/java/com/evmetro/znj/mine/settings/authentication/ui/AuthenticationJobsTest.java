/*
 * Covers the real-name authentication screens: choosing a kind, the face and manual identity
 * forms, and the result screen they lead to. KindsOfAuthActivity asks gdmmUserAuth/state before it
 * moves on, and the tests change that reply between builds to reach both branches. The form
 * screens post to gdmmUserAuth endpoints and pass the reply code to KindsOfAuthResultActivity in
 * the key_authentication_result extra. The result screen reads that extra to choose between the
 * success layout and a refusal reason.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthenticationJobsTest extends AppTestCase {
    /**
     * An 18-character ID ending in the letter X, so the face test can type it lower-cased and
     * check that the upper-case form is sent.
     */
    private static final String ID_NUMBER = "11010519491231002X";

    @Test
    public void choosingAKindChecksTheStateFirst() throws Exception {
        answer("gdmmUserAuth/state", "{\"code\":200,\"data\":false}");
        Activity kinds = Robolectric.buildActivity(KindsOfAuthActivity.class).setup().get();
        kinds.findViewById(R.id.auth_id).performClick();
        waitFor(() -> shadowOf(kinds).peekNextStartedActivity() != null);
        Intent next = shadowOf(kinds).getNextStartedActivity();
        assertEquals(FaceIdentifyActivity.class.getName(), next.getComponent().getClassName());
        // With state false the ID row opens face identification with auth type 1.
        assertEquals(1, next.getIntExtra("key_auth_type", 0));

        // The second build sees this newer reply with state true and goes straight to the result
        // screen with code 11002.
        answer("gdmmUserAuth/state", "{\"code\":200,\"data\":true}");
        Activity again = Robolectric.buildActivity(KindsOfAuthActivity.class).setup().get();
        again.findViewById(R.id.auth_alipay_face).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(KindsOfAuthResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11002, next.getIntExtra("key_authentication_result", 0));
    }

    @Test
    public void faceIdentifySendsTheNameAndIdThenShowsTheResult() throws Exception {
        answer("gdmmUserAuth/rpToken", "{\"code\":200,\"data\":{}}");
        answer("gdmmUserAuth/auth", "{\"code\":11002,\"msg\":\"认证失败\"}");
        Activity activity = Robolectric.buildActivity(FaceIdentifyActivity.class,
                new Intent().putExtra("key_auth_type", 4).putExtra("key_from_refund", false)).setup().get();
        ((EditText) activity.findViewById(R.id.id_identify_name_et)).setText("张三");
        ((EditText) activity.findViewById(R.id.face_identify_id_number_et)).setText(ID_NUMBER.toLowerCase());
        activity.findViewById(R.id.face_identify_next_step).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The failing auth code 11002 is passed through unchanged as the result extra.
        assertEquals(11002, shadowOf(activity).getNextStartedActivity().getIntExtra("key_authentication_result", 0));

        requests();
        answer("gdmmUserAuth/auth", "{\"code\":200}");
        activity.findViewById(R.id.face_identify_next_step).performClick();
        String token = takeRequest("gdmmUserAuth/rpToken").getBody().readUtf8();
        // Typed lower-case, sent upper-case: the token request carries the ID exactly as written
        // in ID_NUMBER.
        assertTrue(token, token.contains("identityId=" + ID_NUMBER));
        String auth = takeRequest("gdmmUserAuth/auth").getBody().readUtf8();
        // The name is sent as percent-encoded UTF-8 form data, so the check compares the encoded
        // form.
        assertTrue(auth, auth.contains("name=%E5%BC%A0%E4%B8%89") && auth.contains("identityId=" + ID_NUMBER));
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KindsOfAuthResultActivity.class.getName(), next.getComponent().getClassName());
        // A code 200 reply finishes the form and marks the result as a first success.
        assertTrue(next.getBooleanExtra("key_first_authentication_success", false));
    }

    @Test
    public void aRefusedAuthenticationShowsItsReason() throws Exception {
        answer("gdmmUserAuth/auth", "{\"code\":11001,\"msg\":\"认证失败\"}");
        Activity activity = Robolectric.buildActivity(RealNameAuthenticationActivity.class,
                new Intent().putExtra("key_from_refund", false)).setup().get();
        // The submit button starts disabled and is clicked only after both fields are filled.
        assertFalse(activity.findViewById(R.id.auth_do_it).isEnabled());
        ((EditText) activity.findViewById(R.id.real_name_authentication_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.real_name_authentication_id_number)).setText(ID_NUMBER);
        activity.findViewById(R.id.auth_do_it).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KindsOfAuthResultActivity.class.getName(), next.getComponent().getClassName());

        Activity result = Robolectric.buildActivity(KindsOfAuthResultActivity.class, next).setup().get();
        // Code 11001 makes the result screen show a refusal reason and a retry label instead of
        // the success text.
        assertTrue(shows(result, "身份信息与姓名不符，认证失败") && shows(result, "重新认证"));
        assertFalse(shows(result, "认证成功"));
    }

    @Test
    public void theResultShowsWhoIsAuthenticated() throws Exception {
        answer("gdmmUserAuth/info", "{\"code\":200,\"data\":{\"name\":\"张三\",\"identityId\":\"1101**********002X\","
                + "\"createTime\":\"2018-05-06\"}}");
        Activity result = Robolectric.buildActivity(KindsOfAuthResultActivity.class, new Intent()
                .putExtra("key_authentication_result", 0).putExtra("key_first_authentication_success", true)).setup().get();
        waitFor(() -> shows(result, "张三"));
        assertTrue(shows(result, "认证成功") && shows(result, "1101**********002X") && shows(result, "2018-05-06"));
        // With the first-success flag set, this label must not appear.
        assertFalse(shows(result, "下次再说"));
    }
}
