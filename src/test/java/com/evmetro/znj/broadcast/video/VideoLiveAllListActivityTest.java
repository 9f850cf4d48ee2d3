/*
 * Drives the all-lives screen under Robolectric with two live types and one programme answered. It
 * checks that the forum id extra 5 selects the second tab and that the programme's row appears. It
 * then checks that clicking the row starts the detail screen with the programme id as a string.
 */
package com.evmetro.znj.broadcast.video;

import com.evmetro.znj.AppTestCase;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.broadcast.vdetail.VDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class VideoLiveAllListActivityTest extends AppTestCase {

    @Test
    public void liveTypesListTheirVideosAndOpenOnesDetail() throws Exception {
        answer("bcProgramLiveType/list", "{\"code\":200,\"data\":[{\"id\":4,\"name\":\"新闻直播\"},{\"id\":5,\"name\":\"体育直播\"}]}");
        answer("bcProgramLive/list", "{\"code\":200,\"data\":{\"bcProgramLiveList\":[{\"id\":88,\"name\":\"长春马拉松\",\"title\":\"全程直播\",\"isLive\":1}]}}");
        final VideoLiveAllListActivity activity = Robolectric.buildActivity(VideoLiveAllListActivity.class,
                new Intent().putExtra("intent_key_forum_id", 5)).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "长春马拉松") != null);
        assertNotNull(findText(root, "新闻直播"));
        // The extra 5 matches the second type's id, so the pager lands on index 1 rather than 0.
        assertEquals(1, activity.mLiveAllFmPager.getCurrentItem());

        View item = findText(root, "长春马拉松");
        // The text sits inside the row layout, so the loop climbs until it reaches the
        // RecyclerView's direct child, which is the row itself and the view clicked.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VDetailActivity.class.getName(), next.getComponent().getClassName());
        // The numeric id 88 from the JSON arrives as the string "88".
        assertEquals("88", next.getStringExtra("intent_key_string"));
    }
}
