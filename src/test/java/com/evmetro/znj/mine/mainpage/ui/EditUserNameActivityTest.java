/*
 * Checks the nickname editor against a sensitive word stored in the local database. A name
 * containing the word is refused with a toast, sends no request and keeps the screen open. An
 * acceptable name is sent through editUserName and returned to the caller as the result.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.splash.SensitiveWord;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditUserNameActivityTest extends AppTestCase {

    @Test
    public void aNicknameWithASensitiveWordIsRefusedAndAGoodOneSaved() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13812345678\"}", UserInfo.class));
        SensitiveWord word = new SensitiveWord();
        word.setName("坏蛋");
        // The word is stored in the database before the screen opens, so the check can find it
        // when save is pressed.
        RealmHelper.insertSensitiveWordList(Collections.singletonList(word));
        answer("gdmmUsers/editUserName", "{\"code\":200}");
        EditUserNameActivity activity = Robolectric.buildActivity(EditUserNameActivity.class,
                new Intent().putExtra("KEY_EDIT_USER_INFO", "小明")).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.edit_user_name_user_name);
        assertEquals("小明", name.getText().toString());
        ToolbarActionbar toolbar = (ToolbarActionbar) activity.findViewById(R.id.toolbar);

        // 大坏蛋 contains 坏蛋, and the toast quotes only the matched word, not the whole name.
        name.setText("大坏蛋");
        toolbar.getRightText().performClick();
        idle();
        assertEquals("内容含有敏感词：\"坏蛋\"", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Waiting 200 ms and getting null shows that no request was sent for the refused name.
        assertNull(SERVER.takeRequest(200, TimeUnit.MILLISECONDS));

        name.setText("小红");
        toolbar.getRightText().performClick();
        // Polls up to 100 times at 20 ms, about two seconds, running the main looper each time so
        // the response can finish the activity. Running out of tries does not fail the test here;
        // the assertions below do.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        // The refused attempt sent nothing, so the first recorded request is the save of 小红.
        RecordedRequest edit = SERVER.takeRequest();
        assertEquals("/gdmmUsers/editUserName", edit.getPath());
        // The new name is sent as the URL-encoded username field.
        assertTrue(edit.getBody().readUtf8().contains("username=" + java.net.URLEncoder.encode("小红", "UTF-8")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("小红", shadowOf(activity).getResultIntent().getStringExtra("key_edit_user_info_back"));
    }
}
