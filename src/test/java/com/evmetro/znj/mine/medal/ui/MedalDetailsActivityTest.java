/*
 * Opens the medal details screen by medal id and waits for the stubbed name and condition to be
 * shown.
 */
package com.evmetro.znj.mine.medal.ui;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MedalDetailsActivityTest extends AppTestCase {

    @Test
    public void theDetailsShowTheMedalsNameAndCondition() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        // The stub key includes medalId=5, matching the key_medal_id extra; key_medal_code is not
        // part of the key.
        answer("gdmmMedal/detail?medalId=5", "{\"code\":200,\"data\":{\"name\":\"银牌达人\",\"conditions\":\"连续签到30天\"}}");
        final Activity activity = Robolectric.buildActivity(MedalDetailsActivity.class, new Intent()
                .putExtra("key_medal_code", "12").putExtra("key_medal_id", 5)).setup().get();
        waitFor(() -> shows(activity, "银牌达人"));
        waitFor(() -> shows(activity, "连续签到30天"));
    }
}
