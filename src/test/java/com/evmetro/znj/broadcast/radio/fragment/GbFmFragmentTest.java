/*
 * Tests that the programme list of the all-stations screen loads its next page when pulled up at
 * its end. The server answers one station, empty live data and two programmes. The list has no id
 * to find it by, so the test climbs from a programme's text to the pull-to-refresh view that holds
 * it. It then pulls that view up twice and waits for the page-2 request.
 */
package com.evmetro.znj.broadcast.radio.fragment;

import android.content.Intent;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;


public class GbFmFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheProgrammesLoadsTheNextPage() throws Exception {
        answer("bcFm/list", "{\"code\":200,\"data\":[{\"fmId\":7,\"name\":\"交通广播\"}]}");
        answer("bcProgramLive/list", "{\"code\":200,\"data\":{}}");
        answer("bcForum/list", "{\"code\":200,\"data\":[{\"forumId\":21,\"name\":\"早高峰路况\"},{\"forumId\":22,\"name\":\"晚高峰路况\"}]}");
        GbAllFmListActivity activity = Robolectric.buildActivity(GbAllFmListActivity.class,
                new Intent().putExtra("intent_key_index", 7)).setup().get();
        waitFor(() -> shows(activity, "晚高峰路况"));
        // waitFor has shown the text is on screen, so findText returns a view here. The climb
        // stops at the first PullToRefreshBase above it.
        View list = findText(activity.getWindow().getDecorView(), "晚高峰路况");
        while (!(list instanceof PullToRefreshBase)) {
            list = (View) list.getParent();
        }
        // up to the end of the programmes (two of them fill more than the screen), and once the list rests, further up
        pullUp(list, 450, 400, 2);
        // Matches only a bcForum/list request that holds currentPage=2; earlier page-1 requests
        // are passed over.
        takeRequest("bcForum/list", "currentPage=2");
    }
}
