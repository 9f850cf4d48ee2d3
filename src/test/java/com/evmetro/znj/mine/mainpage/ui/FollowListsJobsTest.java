/*
 * Checks that the fans list and the follow list each show the single user from their stub when
 * opened for user id 7.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FollowListsJobsTest extends AppTestCase {

    @Test
    public void theFansListShowsTheFans() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        // userLevel is given as a string in the stub JSON.
        answer("gdmmUserAttention/fansList", "{\"code\":200,\"data\":[{\"userId\":3,\"userName\":\"粉丝小王\",\"userLevel\":\"2\"}]}");
        // key_user_id 7 equals the saved uid, so the list is opened for the logged-in user.
        final Activity activity = Robolectric.buildActivity(MyFansActivity.class,
                new Intent().putExtra("key_user_id", 7)).setup().get();
        waitFor(() -> shows(activity, "粉丝小王"));
    }

    @Test
    public void theFollowListShowsTheFollowedUsers() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        // The follow list is answered by the attentionList stub, separately from fansList.
        answer("gdmmUserAttention/attentionList", "{\"code\":200,\"data\":[{\"userId\":4,\"userName\":\"关注老李\",\"userLevel\":\"5\"}]}");
        final Activity activity = Robolectric.buildActivity(MyFollowActivity.class,
                new Intent().putExtra("key_user_id", 7)).setup().get();
        waitFor(() -> shows(activity, "关注老李"));
    }
}
