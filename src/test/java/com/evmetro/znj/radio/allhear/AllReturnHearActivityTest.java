/*
 * Checks AllReturnHearActivity. Opened with a forum id under intent_key_index, it requests
 * bcPost/replayList for that forum and lists the replays. A tapped replay starts
 * RadioFormDetailActivity with the replay's postId and finishes the list.
 */
package com.evmetro.znj.radio.allhear;

import com.evmetro.znj.AppTestCase;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.radio.formdetail.RadioFormDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllReturnHearActivityTest extends AppTestCase {

    @Test
    public void allReplaysOfAProgrammeAreListedAndOneOpensItsDetail() throws Exception {
        answer("bcPost/replayList", "{\"code\":200,\"data\":[{\"postId\":501,\"forumId\":31,\"subject\":\"周一早间回放\","
                + "\"startTime\":\"07:00\",\"endTime\":\"08:00\"}]}");
        final AllReturnHearActivity activity = Robolectric.buildActivity(AllReturnHearActivity.class,
                new Intent().putExtra("intent_key_index", 31)).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "周一早间回放") != null);
        // The first recorded request must carry forumId=31, taken from the intent.
        String body = SERVER.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("forumId=31"));

        View item = findText(root, "周一早间回放");
        // Walks up from the subject text to the view whose parent is the RecyclerView, which is
        // the row itself, and clicks that row.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RadioFormDetailActivity.class.getName(), next.getComponent().getClassName());
        // The same extra key carries the forum id 31 in and the post id 501 out.
        assertEquals(501, next.getIntExtra("intent_key_index", 0));
        // The list closes itself once it has opened the detail.
        assertTrue(activity.isFinishing());
    }
}
