/*
 * Tests of another user's page, built from four stubs: homepage info, tags, posts and comments.
 * The first test waits for the name and motto, then finds the posts fragment and checks that its
 * list holds the one stubbed post. The second recreates the activity and checks that the name and
 * the second of two posts still appear.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyPageActivityTest extends AppTestCase {

    @Test
    public void aUsersPageShowsTheNameAndPosts() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        // The title field is the text checked as 天天向上 below.
        answer("gdmmHomepage/info", "{\"code\":200,\"data\":{\"userName\":\"老张\",\"userLevel\":\"3\",\"title\":\"天天向上\"}}");
        answer("gdmmUserTag/list", "{\"code\":200,\"data\":[]}");
        answer("gdmmHomepage/bcPost", "{\"code\":200,\"data\":[{\"id\":1,\"subject\":\"早高峰的地铁\",\"forumName\":\"电台\"}]}");
        answer("gdmmHomepage/bcComment", "{\"code\":200,\"data\":[]}");
        // User id 9 is not the saved uid 7, so this is someone else's page.
        final MyPageActivity activity = Robolectric.buildActivity(MyPageActivity.class,
                new Intent().putExtra("key_user_id", 9)).setup().get();
        waitFor(() -> shows(activity, "老张"));
        waitFor(() -> shows(activity, "天天向上"));
        // Scans the support fragments and keeps the last MyPageFMPostFragment found; if none is
        // found, posts stays null and the getView call below fails the test.
        android.support.v4.app.Fragment posts = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPageFMPostFragment) {
                posts = f;
            }
        }
        final android.view.View list = posts.getView();
        // The stub holds one post, so the list must report exactly one item.
        waitFor(() -> adapterCount(list) == 1);
    }

    @Test
    public void aTurnedUsersPageStillShowsThePosts() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        answer("gdmmHomepage/info", "{\"code\":200,\"data\":{\"userName\":\"老张\"}}");
        answer("gdmmUserTag/list", "{\"code\":200,\"data\":[]}");
        // Two posts are stubbed, and the later check looks for the second one after recreation.
        answer("gdmmHomepage/bcPost", "{\"code\":200,\"data\":[{\"id\":1,\"subject\":\"早高峰的地铁\",\"forumName\":\"电台\"},"
                + "{\"id\":2,\"subject\":\"晚高峰的公交\",\"forumName\":\"电台\"}]}");
        answer("gdmmHomepage/bcComment", "{\"code\":200,\"data\":[]}");
        ActivityController<MyPageActivity> controller = Robolectric.buildActivity(MyPageActivity.class,
                new Intent().putExtra("key_user_id", 9)).setup();
        waitFor(() -> shows(controller.get(), "老张"));
        controller.recreate();
        final MyPageActivity activity = controller.get();
        waitFor(() -> shows(activity, "老张"));
        waitFor(() -> shows(activity, "晚高峰的公交"));
    }

    /**
     * Searches the view tree depth first and returns the item count of the first RecyclerView that
     * has any items, or 0 if none has. An empty RecyclerView returns 0 and the search moves on to
     * its siblings: a group holding an empty list and then a list of 3 gives 3.
     */
    private static int adapterCount(android.view.View view) {
        if (view instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView.Adapter adapter = ((android.support.v7.widget.RecyclerView) view).getAdapter();
            // A RecyclerView with no adapter yet counts as 0.
            return adapter == null ? 0 : adapter.getItemCount();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                int n = adapterCount(((android.view.ViewGroup) view).getChildAt(i));
                if (n > 0) {
                    return n;
                }
            }
        }
        return 0;
    }
}
