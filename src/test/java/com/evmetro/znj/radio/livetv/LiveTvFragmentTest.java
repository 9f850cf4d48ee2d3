/*
 * One Robolectric test: LiveTvActivity, started with typeId 3, loads its channels from gdmm/list,
 * and an upward drag past the last channel must fetch the second page.
 */
package com.evmetro.znj.radio.livetv;

import android.content.Intent;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class LiveTvFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheChannelsLoadsTheNextPage() throws Exception {
        answer("gdmm/list", "{\"code\":200,\"data\":[{\"id\":40,\"bcProgramTvLiveId\":12,\"name\":\"吉林卫视\"},"
                + "{\"id\":41,\"bcProgramTvLiveId\":13,\"name\":\"长春新闻\"}]}");
        LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class,
                new Intent().putExtra("typeId", 3)).setup().get();
        waitFor(() -> shows(activity, "长春新闻"));
        // The list is reached from a channel's text rather than by an id.
        View list = findText(activity.getWindow().getDecorView(), "长春新闻");
        // Climbs to the nearest PullToRefreshBase ancestor, which is the view that takes the drag.
        while (!(list instanceof PullToRefreshBase)) {
            list = (View) list.getParent();
        }
        press(list, 200, 450);
        move(0, -400);
        lift();
        // Expects a further gdmm/list request with currentPage=2.
        takeRequest("gdmm/list", "currentPage=2");
    }
}
