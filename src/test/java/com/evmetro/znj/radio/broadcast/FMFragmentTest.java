/*
 * One Robolectric test for FMFragment, the radio page. It stubs two advert lists, the FM station
 * list and the forum list. It then hosts the fragment in a bare FragmentActivity with commitNow,
 * marks it visible, and waits until a forum programme name is rendered.
 */
package com.evmetro.znj.radio.broadcast;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class FMFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theRadioPageShowsItsProgrammesOnceTheyArrive() throws Exception {
        answer("bcAdv/list?type=4", "{\"code\":200,\"data\":[{\"adTitle\":\"轮播一\",\"imgUrl\":\"http://img/1.png\"},"
                + "{\"adTitle\":\"轮播二\",\"imgUrl\":\"http://img/2.png\"}]}");
        answer("bcAdv/list?type=5", "{\"code\":200,\"data\":[{\"adTitle\":\"春晚精选\",\"imgUrl\":\"http://img/3.png\"},"
                + "{\"adTitle\":\"新闻精选\"}]}");
        // The second station has no frequency field, and that must not stop the list from
        // rendering.
        answer("bcFm/list", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"新闻广播\",\"frequency\":\"FM90.0\"},{\"id\":2,\"name\":\"交通广播\"}]}");
        answer("bcForum/list", "{\"code\":200,\"data\":[{\"forumId\":1,\"name\":\"早间新闻\",\"description\":\"每天早上\"},"
                + "{\"forumId\":2,\"name\":\"午间音乐\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FMFragment fragment = FMFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Set after the synchronous commit, as the page would be if a pager showed it.
        fragment.setUserVisibleHint(true);
        View root = activity.getWindow().getDecorView();
        // Waits on a name that only bcForum/list provides.
        waitFor(() -> shows(root, "早间新闻"));
    }
}
