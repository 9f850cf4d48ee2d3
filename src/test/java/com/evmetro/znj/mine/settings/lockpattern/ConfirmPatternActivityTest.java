/*
 * Checks that ConfirmPatternActivity, opened with intent_key_boolean false, turns the gesture lock
 * off only when the drawn cells match the stored pattern. A wrong pattern leaves the stored hash
 * in place and starts nothing; the right one clears the hash and returns to
 * AccountAndSecurityActivity. Patterns are fed straight to the layout's onPatternDetected,
 * bypassing touch handling.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.content.Intent;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ConfirmPatternActivityTest extends AppTestCase {

    @Test
    public void drawingTheStoredPatternClosesTheLock() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13800000000\"}", UserInfo.class));
        // Diagonal from (0,0) to (2,2), then back along row 2 to (2,0): five cells.
        List<PatternView.Cell> pattern = Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(1, 1),
                PatternView.Cell.of(2, 2), PatternView.Cell.of(2, 1), PatternView.Cell.of(2, 0));
        SharedPreferenceManager.instance().setPattern(pattern);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmPatternActivity.class)
                .putExtra("intent_key_boolean", false);
        ConfirmPatternActivity activity = Robolectric.buildActivity(ConfirmPatternActivity.class, intent).setup().get();

        // Shares the start cell and (2,2) with the stored pattern but takes another path, so it
        // must not match.
        activity.mConfirmLayout.onPatternDetected(Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
                PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 2), PatternView.Cell.of(2, 2)));
        idle();
        // A mismatch leaves the stored hash untouched.
        assertNotNull(SharedPreferenceManager.instance().getPatternSha1());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.mConfirmLayout.onPatternDetected(pattern);
        idle();
        assertNull(SharedPreferenceManager.instance().getPatternSha1());
        assertEquals(AccountAndSecurityActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
