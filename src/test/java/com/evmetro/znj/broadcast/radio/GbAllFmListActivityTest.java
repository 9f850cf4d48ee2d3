/*
 * Opens the radio station list at index 2 with canned station, forum and live-list replies. It
 * checks that the station tabs and the selected station's programmes are shown, and that tapping a
 * programme opens its live screen with the forum id.
 */
package com.evmetro.znj.broadcast.radio;

import com.evmetro.znj.AppTestCase;
import android.content.Intent;
import android.view.View;

import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GbAllFmListActivityTest extends AppTestCase {
    @Test
    public void stationTabsListTheSelectedStationsProgrammesAndOpenOne() throws Exception {
        answer("bcFm/list", "{\"code\":200,\"data\":[{\"fmId\":1,\"name\":\"交通之声\"},{\"fmId\":2,\"name\":\"音乐广播\"}]}");
        answer("bcForum/list", "{\"code\":200,\"data\":[{\"forumId\":31,\"name\":\"早安长春\",\"description\":\"晨间节目\",\"userName\":\"小王\",\"isLive\":1}]}");
        answer("bcProgramLive/list", "{\"code\":200,\"data\":{\"bcProgramLiveList\":[]}}");
        final GbAllFmListActivity activity = Robolectric.buildActivity(GbAllFmListActivity.class,
                new Intent().putExtra("intent_key_index", 2)).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "早安长春") != null);
        assertNotNull(findText(root, "交通之声"));
        // Index 2 from the extra leaves the pager on item 1.
        assertEquals(1, activity.mPager.getCurrentItem());
        // takeRequest returns requests in arrival order, so the station list is the first call
        // made.
        assertTrue(SERVER.takeRequest().getPath().startsWith("/bcFm/list"));

        View item = (View) findText(root, "早安长春").getParent();
        // Climbs from the text's parent to the row sitting directly inside the RecyclerView, and
        // that row is the view clicked.
        while (!(item.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BroadCastLiveActivity.class.getName(), next.getComponent().getClassName());
        // The programme's forumId 31 is passed on as intent_key_index.
        assertEquals(31, next.getIntExtra("intent_key_index", 0));
    }
}
