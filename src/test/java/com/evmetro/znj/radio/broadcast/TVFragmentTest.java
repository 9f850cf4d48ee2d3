/*
 * Robolectric tests for TVFragment, the TV page. showTvPage hosts the fragment in a bare
 * FragmentActivity and marks it visible. The tests stub the adverts and the TV live-type list,
 * wait for a type name, and then tap either a type row or the more link. Either tap must start
 * VideoLiveAllListActivity.
 */
package com.evmetro.znj.radio.broadcast;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TVFragmentTest extends AppTestCase {

    @Test
    public void theTvPageListsTvTypesAndSelectedContentAndATypeOpensItsChannels() throws Exception {
        // The plainer bcAdv/list stub answers with an empty list, while the type=5 stub carries
        // the selected content checked below.
        answer("bcAdv/list", "{\"code\":200,\"data\":[]}");
        answer("bcAdv/list?type=5", "{\"code\":200,\"data\":[{\"adTitle\":\"春晚精选\",\"imgUrl\":\"http://img/1.png\"},"
                + "{\"adTitle\":\"新闻精选\",\"imgUrl\":\"http://img/2.png\"}]}");
        // TV types are fetched through gdmm/list with service_name bcProgramTvLiveType.
        answer("gdmm/list?service_name=bcProgramTvLiveType",
                "{\"code\":200,\"data\":[{\"name\":\"卫视频道\",\"bcProgramTvLiveTypeId\":3}]}");
        FragmentActivity activity = showTvPage();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "卫视频道") != null);
        // The selected content comes from the type=5 adverts.
        assertTrue(findText(root, "春晚精选") != null);

        View item = findText(root, "卫视频道");
        // Climbs from the text view to the row that sits directly in the RecyclerView, because the
        // row is the view that takes the click.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Tapping a type row must start VideoLiveAllListActivity.
        assertEquals(VideoLiveAllListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withNoBannerTheMoreLinkStillOpensAllLiveProgrammes() throws Exception {
        answer("bcAdv/list", "{\"code\":200,\"data\":[]}");
        answer("gdmm/list?service_name=bcProgramTvLiveType", "{\"code\":200,\"data\":[{\"name\":\"卫视频道\",\"bcProgramTvLiveTypeId\":3},"
                + "{\"name\":\"地方频道\",\"bcProgramTvLiveTypeId\":4}]}");
        FragmentActivity activity = showTvPage();
        final View root = activity.getWindow().getDecorView();
        // Waiting for the second type confirms the whole type list has been bound before the link
        // is tapped.
        waitFor(() -> findText(root, "地方频道") != null);
        // tv_more_back_hotinteract must work when the advert list is empty.
        root.findViewById(R.id.tv_more_back_hotinteract).performClick();
        assertEquals(VideoLiveAllListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Same hosting as the live page: a synchronous commit, then the visibility hint.
     */
    private static FragmentActivity showTvPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TVFragment fragment = TVFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return activity;
    }
}
