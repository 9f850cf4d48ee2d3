/*
 * Robolectric tests for login and unlock. LoginActivity is covered by phone and password, by SMS
 * code, and by the several-accounts confirmation step. UnLockLoginActivity is covered by stored
 * pattern and by fingerprint. Each test clears LoginManager first, either directly or through
 * enrolledFingerprintUnlock, so it starts signed out. It then queues server replies, drives the
 * fragment views, and reads the recorded requests in the order they were sent. A successful
 * sign-in is confirmed by the activity finishing, a userInfo request following the login, and
 * LoginManager.checkLoginState() turning true. Unlock state such as the phone, the pattern and the
 * fingerprint flag is seeded through SharedPreferenceManager before the activity opens.
 */
package com.evmetro.znj.login;

import android.os.Looper;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.common.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {
    /**
     * Canned userInfo reply for uid 7, used wherever a successful login must be followed by
     * loading the user.
     */
    static final String USER = "{\"code\":200,\"data\":{\"uid\":7,\"phone\":\"13812345678\",\"nickName\":\"小明\"}}";

    @Test
    public void loginByPasswordSendsLoginThenLoadsTheUser() throws Exception {
        LoginManager.clearAll();
        answer("user/login", "{\"code\":200}");
        answer("gdmmUsers/userInfo", USER);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The activity starts in SMS mode, so the password mode is switched on explicitly, and
        // idle() lets the fragment transaction run.
        activity.showPhonePwdMode();
        idle();
        PhonePwdLoginFragment fragment = (PhonePwdLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("PhoneSmsLoginFragment");
        ((EditText) fragment.getView().findViewById(R.id.tv_phone)).setText("13812345678");
        ((EditText) fragment.getView().findViewById(R.id.tv_password_sms)).setText("secret12");
        fragment.getView().findViewById(R.id.bt_submit).performClick();
        // Finishing is the sign that both replies were handled, so the requests can be read
        // without blocking on ones not yet sent.
        waitFor(activity::isFinishing);

        // Requests come back in send order, so the login request is taken before userInfo.
        RecordedRequest login = SERVER.takeRequest();
        assertEquals("/user/login", login.getPath());
        String body = login.getBody().readUtf8();
        // The body is passed as the message so a failure shows the actual form fields.
        assertTrue(body, body.contains("loginname=13812345678") && body.contains("password=secret12"));
        assertEquals("/gdmmUsers/userInfo", SERVER.takeRequest().getPath());
        assertTrue(LoginManager.checkLoginState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginBySmsCodeAsksForTheCodeThenSignsIn() throws Exception {
        LoginManager.clearAll();
        answer("user/sendCode", "{\"code\":200,\"data\":{\"newUser\":false}}");
        answer("user/login", "{\"code\":200}");
        answer("gdmmUsers/userInfo", USER);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        PhoneSmsLoginFragment fragment = (PhoneSmsLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("PhonePwdLoginFragment");
        View view = fragment.getView();
        ((EditText) view.findViewById(R.id.tv_phone)).setText("13812345678");
        view.findViewById(R.id.tv_obtain_verify_code).performClick();
        // The code button turns disabled once the send succeeds. Waiting for that ensures the
        // sendCode request has been recorded.
        waitFor(() -> !view.findViewById(R.id.tv_obtain_verify_code).isEnabled());
        RecordedRequest send = SERVER.takeRequest();
        assertEquals("/user/sendCode", send.getPath());
        assertTrue(send.getBody().readUtf8().contains("mobile=13812345678"));
        assertFalse(view.findViewById(R.id.tv_obtain_verify_code).isEnabled());

        ((EditText) view.findViewById(R.id.tv_password_sms)).setText("1234");
        view.findViewById(R.id.bt_submit).performClick();
        waitFor(activity::isFinishing);
        String body = SERVER.takeRequest().getBody().readUtf8();
        // The second request is the login. Its body must mark the SMS login type (logintype=2) and
        // carry the code typed as 1234.
        assertTrue(body, body.contains("logintype=2") && body.contains("vcode=1234"));
        assertEquals("/gdmmUsers/userInfo", SERVER.takeRequest().getPath());
        assertTrue(LoginManager.checkLoginState());
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void aPhoneWithSeveralAccountsIsConfirmedBySmsCode() throws Exception {
        LoginManager.clearAll();
        // Code 2017 is the reply that must route the flow to the IllegalPhoneLoginFragment
        // confirmation step instead of finishing.
        answer("user/login", "{\"code\":2017,\"msg\":\"多个账号\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.showPhonePwdMode();
        idle();
        View pwd = activity.getSupportFragmentManager().findFragmentByTag("PhoneSmsLoginFragment").getView();
        ((EditText) pwd.findViewById(R.id.tv_phone)).setText("13812345678");
        ((EditText) pwd.findViewById(R.id.tv_password_sms)).setText("secret12");
        pwd.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof IllegalPhoneLoginFragment);
        // Drops the first login request, which drew the 2017 reply.
        SERVER.takeRequest();
        View step = activity.getSupportFragmentManager().findFragmentById(R.id.login_container).getView();
        // The phone is masked to its first 3 and last 4 digits: 13812345678 becomes 138****5678.
        assertEquals("138****5678", ((TextView) step.findViewById(R.id.confirm_login_tips_phone)).getText().toString());

        // The replies for the confirmation round are queued only now, so the first login still
        // receives 2017.
        answer("user/sendCode", "{\"code\":200,\"data\":true}");
        answer("user/checkCode", "{\"code\":200,\"data\":true}");
        answer("user/login", "{\"code\":200}");
        answer("gdmmUsers/userInfo", USER);
        step.findViewById(R.id.confirm_login_obtain_vcode).performClick();
        waitFor(() -> !step.findViewById(R.id.confirm_login_obtain_vcode).isEnabled());
        // The code request for this step must carry type=login.
        assertTrue(SERVER.takeRequest().getBody().readUtf8().contains("type=login"));
        ((EditText) step.findViewById(R.id.confirm_login_edit_text)).setText("5678");
        step.findViewById(R.id.confirm_login_button).performClick();
        waitFor(activity::isFinishing);
        // After checkCode, the login is repeated with the password typed earlier, and the final
        // request (userInfo) is taken without checking.
        assertEquals("/user/checkCode", SERVER.takeRequest().getPath());
        assertTrue(SERVER.takeRequest().getBody().readUtf8().contains("password=secret12"));
        SERVER.takeRequest();
        assertTrue(LoginManager.checkLoginState());
    }

    @Test
    public void unlockByStoredPatternLoadsTheUser() throws Exception {
        LoginManager.clearAll();
        // The stored unlock pattern. The wrong pattern below uses different cells.
        List<PatternView.Cell> pattern = Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
                PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 1), PatternView.Cell.of(2, 2));
        SharedPreferenceManager.instance().setPhone("13812345678");
        SharedPreferenceManager.instance().setFingerPrintPassword(false);
        SharedPreferenceManager.instance().setPattern(pattern);
        answer("gdmmUsers/userInfo", USER);
        UnLockLoginActivity activity = Robolectric.buildActivity(UnLockLoginActivity.class).setup().get();
        idle();
        UnLockPatternLoginFragment fragment = (UnLockPatternLoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
        fragment.onPatternDetected(Arrays.asList(PatternView.Cell.of(2, 0), PatternView.Cell.of(2, 1), PatternView.Cell.of(2, 2),
                PatternView.Cell.of(1, 2), PatternView.Cell.of(0, 2)));
        // After one miss the error tip is expected to include the count 4.
        assertTrue(((TextView) fragment.getView().findViewById(R.id.unlock_login_error_tips)).getText().toString().contains("4"));
        fragment.onPatternDetected(pattern);
        waitFor(activity::isFinishing);
        // Unlocking sends no login request, only the userInfo load.
        assertEquals("/gdmmUsers/userInfo", SERVER.takeRequest().getPath());
        assertTrue(LoginManager.checkLoginState());
    }

    @Test
    public void fiveWrongPatternsSendTheUserToLoginAndReopeningKeepsItSo() throws Exception {
        LoginManager.clearAll();
        SharedPreferenceManager.instance().setPhone("13812345678");
        SharedPreferenceManager.instance().setFingerPrintPassword(false);
        SharedPreferenceManager.instance().setPattern(Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
                PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 1), PatternView.Cell.of(2, 2)));
        List<PatternView.Cell> wrong = Arrays.asList(PatternView.Cell.of(2, 0), PatternView.Cell.of(2, 1), PatternView.Cell.of(2, 2),
                PatternView.Cell.of(1, 2), PatternView.Cell.of(0, 2));
        UnLockLoginActivity activity = Robolectric.buildActivity(UnLockLoginActivity.class).setup().get();
        idle();
        UnLockPatternLoginFragment fragment = (UnLockPatternLoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.login_container);
        // Four misses are not enough to close the unlock screen.
        for (int i = 0; i < 4; i++) {
            fragment.onPatternDetected(wrong);
        }
        assertFalse(activity.isFinishing());

        // A fresh activity continues the earlier miss count. The fifth miss, made in a new
        // instance, finishes it and starts LoginActivity.
        UnLockLoginActivity reopened = Robolectric.buildActivity(UnLockLoginActivity.class).setup().get();
        idle();
        fragment = (UnLockPatternLoginFragment) reopened.getSupportFragmentManager().findFragmentById(R.id.login_container);
        fragment.onPatternDetected(wrong);
        assertTrue(reopened.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());

        // Once the limit is reached, opening the unlock screen again finishes it right away.
        UnLockLoginActivity again = Robolectric.buildActivity(UnLockLoginActivity.class).setup().get();
        idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void unlockByFingerprintLoadsTheUser() throws Exception {
        ShadowFingerprintManager fingerprints = enrolledFingerprintUnlock();
        answer("gdmmUsers/userInfo", USER);
        UnLockLoginActivity activity = Robolectric.buildActivity(UnLockLoginActivity.class).setup().get();
        // The main looper is advanced 400 ms before the fingerprint fragment is expected in the
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.login_container) instanceof FingerprintLoginFragment);
        fingerprints.authenticationSucceeds();
        waitFor(activity::isFinishing);
        assertEquals("/gdmmUsers/userInfo", SERVER.takeRequest().getPath());
        assertTrue(LoginManager.checkLoginState());
    }

    @Test
    public void theLastFailedFingerprintOffersOnlyTheSwitchToAnotherLogin() throws Exception {
        ShadowFingerprintManager fingerprints = enrolledFingerprintUnlock();
        UnLockLoginActivity activity = Robolectric.buildActivity(UnLockLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Three failed scans, each followed by 400 ms of looper time so the fragment can react.
        for (int i = 0; i < 3; i++) {
            fingerprints.authenticationFails();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        View root = activity.getWindow().getDecorView();
        // countOf walks the whole window, so this proves the fingerprint box appears only once
        // after the last failure, with the switch to another login shown.
        assertEquals(1, countOf(root, R.id.finger_print_box));
        assertTrue(root.findViewById(R.id.finger_print_toggle).isShown());
    }

    @Test
    public void closingTheFingerprintUnlockRightAfterItOpensOrAScanFailsIsQuiet() throws Exception {
        ShadowFingerprintManager fingerprints = enrolledFingerprintUnlock();
        Robolectric.buildActivity(UnLockLoginActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        ActivityController<UnLockLoginActivity> again = Robolectric.buildActivity(UnLockLoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        fingerprints.authenticationFails();
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /**
     * Signs out, stores the phone, turns the fingerprint preference on, and makes the shadow
     * report hardware with one enrolled fingerprint. The shadow is returned so tests can make
     * scans succeed or fail.
     */
    private static ShadowFingerprintManager enrolledFingerprintUnlock() {
        LoginManager.clearAll();
        SharedPreferenceManager.instance().setPhone("13812345678");
        SharedPreferenceManager.instance().setFingerPrintPassword(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        return fingerprints;
    }

    /**
     * Counts the view itself when its id matches, then adds the counts of all descendants through
     * depth-first recursion into each ViewGroup child.
     */
    private static int countOf(View view, int id) {
        int count = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countOf(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return count;
    }
}
