/*
 * Opens the live channel list for TV type 3 against one canned channel. It checks that the request
 * asks for the bcProgramTvLive service with that type id. It then checks that clicking the
 * channel's row starts the live detail screen with the channel's live id as a string extra.
 */
package com.evmetro.znj.radio.livetv;

import com.evmetro.znj.AppTestCase;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.broadcast.vdetail.VDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTvActivityTest extends AppTestCase {

    @Test
    public void aTvTypesChannelsAreListedAndOneOpensItsLiveDetail() throws Exception {
        answer("gdmm/list", "{\"code\":200,\"data\":[{\"id\":40,\"bcProgramTvLiveId\":12,\"name\":\"吉林卫视\",\"isLive\":0}]}");
        final LiveTvActivity activity = Robolectric.buildActivity(LiveTvActivity.class,
                new Intent().putExtra("typeId", 3)).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "吉林卫视") != null);
        // The "&" after the service name keeps this check from passing on
        // service_name=bcProgramTvLiveType.
        String path = SERVER.takeRequest().getPath();
        assertTrue(path, path.contains("service_name=bcProgramTvLive&") && path.contains("bcProgramTvLiveTypeId=3"));

        View item = findText(root, "吉林卫视");
        while (!(item.getParent() instanceof RecyclerView)) {
            // Climbs to the RecyclerView's direct child, so the click goes to the row rather than
            // the label.
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the channel's bcProgramTvLiveId 12, not its row id 40, and it is passed as
        // the string "12".
        assertEquals("12", next.getStringExtra("intent_live_tv_id"));
    }
}
