/*
 * Robolectric tests for FMBackFragment, the live-programme page. showLivePage hosts the fragment
 * in a bare FragmentActivity and marks it visible. Each test first stubs the four endpoints the
 * page calls: two advert types, live types and live programmes. It then waits for a programme
 * name. The second test uses empty adverts and types to check that the more link still starts
 * VideoLiveAllListActivity.
 */
package com.evmetro.znj.radio.broadcast;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FMBackFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theLivePageShowsItsLiveProgrammesOnceTheyArrive() throws Exception {
        // The two advert lists are told apart by the type query parameter, 4 or 5.
        answer("bcAdv/list?type=4", "{\"code\":200,\"data\":[{\"adTitle\":\"轮播一\",\"imgUrl\":\"http://img/1.png\"},"
                + "{\"adTitle\":\"轮播二\",\"imgUrl\":\"http://img/2.png\"}]}");
        // The second type-5 entry has no imgUrl, so the page must cope with that field missing.
        answer("bcAdv/list?type=5", "{\"code\":200,\"data\":[{\"adTitle\":\"春晚精选\",\"imgUrl\":\"http://img/3.png\"},"
                + "{\"adTitle\":\"新闻精选\"}]}");
        answer("bcProgramLiveType/list", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"热门频道一\"},{\"id\":2,\"name\":\"热门频道二\"}]}");
        // Programmes are nested under bcProgramLiveList in data, and only the first is marked
        // isLive.
        answer("bcProgramLive/list", "{\"code\":200,\"data\":{\"bcProgramLiveList\":[{\"id\":1,\"name\":\"直播节目一\",\"isLive\":1},"
                + "{\"id\":2,\"name\":\"直播节目二\"}]}}");
        FragmentActivity activity = showLivePage();
        View root = activity.getWindow().getDecorView();
        // Passing needs only the programme list to render, whatever the adverts show.
        waitFor(() -> shows(root, "直播节目一"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void withNoBannerTheMoreLinkStillOpensAllLiveProgrammes() throws Exception {
        answer("bcAdv/list?type=4", "{\"code\":200,\"data\":[]}");
        answer("bcAdv/list?type=5", "{\"code\":200,\"data\":[]}");
        answer("bcProgramLiveType/list", "{\"code\":200,\"data\":[]}");
        answer("bcProgramLive/list", "{\"code\":200,\"data\":{\"bcProgramLiveList\":[{\"id\":1,\"name\":\"直播节目一\",\"isLive\":1},"
                + "{\"id\":2,\"name\":\"直播节目二\"}]}}");
        FragmentActivity activity = showLivePage();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "直播节目一"));
        // With no banner and no types, the more link must still be reachable and work.
        root.findViewById(R.id.tv_more_back_hotinteract).performClick();
        assertEquals(VideoLiveAllListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static FragmentActivity showLivePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FMBackFragment fragment = FMBackFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist before the visibility
        // hint is set.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment as shown to the user, since it is not hosted in a pager here.
        fragment.setUserVisibleHint(true);
        return activity;
    }
}
