/*
 * Checks the invite detail screen, which makes two requests: one for the total number of invited
 * friends and one for the page of friends. The first test waits until a friend's phone and the
 * total are shown; the second drags the list upward past its end and expects a request for page
 * two.
 */
package com.evmetro.znj.mine.invite.ui;

import android.app.Activity;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class InviteDetailActivityTest extends AppTestCase {

    @Test
    public void theInviteDetailListsTheInvitedFriends() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // The total and the list are stubbed on separate paths, so the screen's two requests are
        // answered independently.
        answer("gdmmInvitation/total", "{\"code\":200,\"data\":{\"invitationNum\":\"8\"}}");
        answer("gdmmInvitation/list", "{\"code\":200,\"data\":[{\"phone\":\"13812345678\",\"regTime\":\"1765000000\"}]}");
        Activity activity = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
        // Only the last four digits of the phone are looked for, and the total of 8 must appear as
        // well.
        waitFor(() -> shows(activity, "5678") && shows(activity, "8"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheFriendsLoadsTheNextPage() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmInvitation/total", "{\"code\":200,\"data\":{\"invitationNum\":\"12\"}}");
        answer("gdmmInvitation/list", "{\"code\":200,\"data\":[{\"phone\":\"13812345678\",\"regTime\":\"1765000000\"},"
                + "{\"phone\":\"13987654321\",\"regTime\":\"1765100000\"}]}");
        Activity activity = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
        waitFor(() -> shows(activity, "4321"));
        // The drag starts lower and travels less here (from y 300 by -250) than in the other
        // paging tests.
        View list = activity.findViewById(R.id.invite_detail_ptr_recyclerview);
        press(list, 200, 300);
        move(0, -250);
        lift();
        takeRequest("gdmmInvitation/list", "currentPage=2");
    }
}
