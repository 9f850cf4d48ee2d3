/*
 * Checks that a programme intro screen shows the programme name, the station name, the anchor line
 * and, because the item has no description, the default introduction. The item is parsed from JSON
 * and passed to the screen's own actionStart helper. The intent that helper starts is then used to
 * build the real PostInfoActivity, so the screen reads the same extras the app writes.
 */
package com.evmetro.znj.radio.bcastlive.infomation;

import com.evmetro.znj.AppTestCase;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class PostInfoActivityTest extends AppTestCase {

    @Test
    public void aProgrammesIntroShowsItsNameStationAnchorAndDescription() {
        GbDetailItem item = new Gson().fromJson("{\"forumId\":\"31\",\"name\":\"早安长春\",\"fmName\":\"交通之声\","
                + "\"userName\":\"小王\"}", GbDetailItem.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostInfoActivity.actionStart(from, item);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent is used to build the screen only after this check shows actionStart aimed it
        // at PostInfoActivity.
        assertEquals(PostInfoActivity.class.getName(), intent.getComponent().getClassName());

        PostInfoActivity activity = Robolectric.buildActivity(PostInfoActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, "早安长春"));
        assertNotNull(findText(root, "交通之声"));
        // The expected anchor line is built from the same format resource with the anchor's name,
        // so the check follows the resource's wording.
        assertNotNull(findText(root, activity.getString(R.string.bcast_post_info_anchor, "小王")));
        // no description: the default introduction is shown
        assertNotNull(findText(root, activity.getString(R.string.tv_bcast_desc)));
    }
}
