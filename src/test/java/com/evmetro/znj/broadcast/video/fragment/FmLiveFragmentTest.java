/*
 * Tests that the live programme list loads its next page when pulled up at its end. The server
 * answers one programme type and two programmes. The test finds the list by climbing from a
 * programme's text to the pull-to-refresh view holding it. It then pulls once and waits for a
 * request that asks for page 2.
 */
package com.evmetro.znj.broadcast.video.fragment;

import android.content.Intent;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class FmLiveFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheLivesLoadsTheNextPage() throws Exception {
        answer("bcProgramLiveType/list", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"新闻\"}]}");
        // The trailing "?" makes this answer only bcProgramLive/list requests that carry a query.
        // One without a query would get a 404.
        answer("bcProgramLive/list?", "{\"code\":200,\"data\":{\"bcProgramLiveList\":[{\"id\":40,\"name\":\"早间新闻\",\"startTime\":1765000000,\"isLive\":0},"
                + "{\"id\":41,\"name\":\"午间新闻\",\"startTime\":1765020000,\"isLive\":0}]}}");
        VideoLiveAllListActivity activity = Robolectric.buildActivity(VideoLiveAllListActivity.class,
                new Intent().putExtra("intent_key_forum_id", -1)).setup().get();
        waitFor(() -> shows(activity, "午间新闻"));
        // Once waitFor returns the text is shown, so the climb starts from a real view. It ends at
        // the first PullToRefreshBase above it.
        View list = findText(activity.getWindow().getDecorView(), "午间新闻");
        while (!(list instanceof PullToRefreshBase)) {
            list = (View) list.getParent();
        }
        // One pull: pressed at y = 450 and moved 400 px up in ten 40 px steps, then lifted.
        press(list, 200, 450);
        move(0, -400);
        lift();
        takeRequest("bcProgramLive/list?", "currentPage=2");
    }
}
