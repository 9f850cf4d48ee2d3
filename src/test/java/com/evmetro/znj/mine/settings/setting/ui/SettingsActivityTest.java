/*
 * Checks that SettingsActivity, with a logged-in user, shows logout, opens AboutUsActivity, and
 * signs out only after its confirm dialog is accepted, returning RESULT_OK and finishing.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.app.Activity;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTestCase {

    @Test
    public void logoutAfterConfirmingSignsTheUserOut() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13812345678\"}", UserInfo.class));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View logout = activity.findViewById(R.id.settings_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        activity.findViewById(R.id.settings_about_us).performClick();
        // Checked before idle, since the launch is recorded directly by the click.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle();

        logout.performClick();
        idle();
        // The first click only opens the dialog; the user is still logged in.
        assertTrue(LoginManager.checkLoginState());
        // The confirm button is found through the activity's decor view, using its id as named in
        // the layout.
        activity.getWindow().getDecorView().findViewById(R.id.dialod_confirm_tv).performClick();
        idle();
        assertFalse(LoginManager.checkLoginState());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
