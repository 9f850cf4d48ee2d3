/*
 * Opens the user info editor for edit type 2 with 本科 as the current value, and picks 硕士 from the
 * stubbed education options. It then checks that pressing back saves the choice through editInfo
 * and returns it to the caller.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditUserInfoActivityTest extends AppTestCase {

    @Test
    public void choosingAnItemSavesIt() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        // The static map is replaced with an empty one, so every run starts without values left in
        // it earlier.
        EditMyPageFragment.map = new HashMap<>();
        // The options arrive as one comma-separated string.
        answer("gdmmParams/userInfoItems?type=education", "{\"code\":200,\"data\":\"高中,本科,硕士\"}");
        answer("gdmmUsers/editInfo", "{\"code\":200}");
        final EditUserInfoActivity activity = Robolectric.buildActivity(EditUserInfoActivity.class, new Intent()
                .putExtra("key_edit_type", 2).putExtra("KEY_EDIT_USER_INFO", "本科")).setup().get();
        waitFor(() -> shows(activity, "硕士"));
        View row = findText(activity.getWindow().getDecorView(), "硕士");
        // Climbs from the text view to the nearest ancestor that has a click listener, which is
        // the tappable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        // Pressing back is what sends the save here, and onKeyDown must report the key as handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(activity::isFinishing);
        String sent = requests();
        // The request body is form-encoded in UTF-8, so the expected value is encoded the same way
        // before the search.
        assertTrue(sent, sent.contains("/gdmmUsers/editInfo") && sent.contains("education=" + java.net.URLEncoder.encode("硕士", "UTF-8")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("硕士", shadowOf(activity).getResultIntent().getStringExtra("key_edit_user_info_back"));
    }
}
