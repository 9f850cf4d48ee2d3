/*
 * Opens the motto editor with an old motto, replaces it, and presses the toolbar's right text to
 * save. It then checks that editInfo received the new text and that the activity finished with it
 * as its result.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MottoActivityTest extends AppTestCase {

    @Test
    public void savingAMottoSendsIt() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        // A fresh static map keeps values from earlier runs out of the request.
        EditMyPageFragment.map = new HashMap<>();
        answer("gdmmUsers/editInfo", "{\"code\":200}");
        final MottoActivity activity = Robolectric.buildActivity(MottoActivity.class,
                new Intent().putExtra("KEY_EDIT_USER_INFO", "旧签名")).setup().get();
        EditText motto = (EditText) activity.findViewById(R.id.motto_motto);
        // The current motto passed under KEY_EDIT_USER_INFO fills the field.
        assertEquals("旧签名", motto.getText().toString());
        motto.setText("新签名");
        ((ToolbarActionbar) activity.findViewById(R.id.toolbar)).getRightText().performClick();
        // The activity finishes only after the save is answered, so the request is certain to be
        // recorded by then.
        waitFor(activity::isFinishing);
        RecordedRequest edit = SERVER.takeRequest();
        assertEquals("/gdmmUsers/editInfo", edit.getPath());
        // The motto is sent in the title field, encoded as UTF-8.
        assertTrue(edit.getBody().readUtf8().contains("title=" + java.net.URLEncoder.encode("新签名", "UTF-8")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("新签名", shadowOf(activity).getResultIntent().getStringExtra("key_edit_user_info_back"));
    }
}
