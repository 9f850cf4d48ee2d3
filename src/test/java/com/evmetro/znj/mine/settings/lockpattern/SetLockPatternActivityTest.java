/*
 * Checks that SetLockPatternActivity stores a pattern only after it is drawn twice, then returns
 * to AccountAndSecurityActivity. Both drawings go straight to the layout's onPatternDetected.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SetLockPatternActivityTest extends AppTestCase {

    @Test
    public void drawingThePatternTwiceStoresIt() {
        // A logged-in user is saved before the screen is built, as in the confirm test.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13800000000\"}", UserInfo.class));
        SetLockPatternActivity activity = Robolectric.buildActivity(SetLockPatternActivity.class).setup().get();
        List<PatternView.Cell> pattern = Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
                PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 2), PatternView.Cell.of(2, 2));
        activity.mLockPatternLayout.onPatternDetected(pattern);
        idle();
        // After one drawing no hash is stored yet.
        assertNull(SharedPreferenceManager.instance().getPatternSha1());

        activity.mLockPatternLayout.onPatternDetected(pattern);
        idle();
        // The same five cells drawn a second time are accepted, and the hash appears.
        assertNotNull(SharedPreferenceManager.instance().getPatternSha1());
        assertEquals(AccountAndSecurityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
