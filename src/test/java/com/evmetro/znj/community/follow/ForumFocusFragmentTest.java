/*
 * Hosts the followed-forums fragment in a bare FragmentActivity after saving a logged-in user, and
 * answers the collect request with one forum. It checks that clicking that forum's row starts a
 * screen carrying the forum id 12 as a string.
 */
package com.evmetro.znj.community.follow;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ForumFocusFragmentTest extends AppTestCase {

    @Test
    public void followedForumsAreListedAndOneOpensItsPage() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("sqForum/collect", "{\"code\":200,\"data\":[{\"id\":12,\"name\":\"美食天地\",\"replyNum\":3,\"subjectNum\":4,\"todayPostNum\":5}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ForumFocusFragment fragment = (ForumFocusFragment) ForumFocusFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null on the lines that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The hint is set by hand since the fragment sits in no pager; the forum name is awaited
        // only after this.
        fragment.setUserVisibleHint(true);
        View root = fragment.getView();
        waitFor(() -> findText(root, "美食天地") != null);

        rowOf(findText(root, "美食天地")).performClick();
        idle();
        // The numeric id 12 from the JSON is carried as the string "12".
        assertEquals("12", shadowOf(host).getNextStartedActivity().getStringExtra("intent_key_forum_id"));
    }
}
