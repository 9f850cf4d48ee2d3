/*
 * Checks the help center screen for one module: its question list is filled from the first-page
 * request with a fixed title row on top, and an upward drag at the end of the questions asks for
 * page two. The module key travels to the screen in the launch intent, and each test stubs the
 * list reply for that module before the screen is built.
 */
package com.evmetro.znj.mine.help;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HelpCenterActivityTest extends AppTestCase {

    @Test
    public void theModulesQuestionsAreListed() throws Exception {
        // The reply has an empty ad list and one question, so the adapter should end up with the
        // title row plus that question.
        answer("gdmmHelpCenter/list?module=HELPCENTER_MEDAL", "{\"code\":200,\"data\":{\"adList\":[],"
                + "\"helpInfoList\":[{\"code\":\"MEDAL_GET\",\"remark\":\"如何获得勋章？\"}]}}");
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class,
                new Intent().putExtra("key_help_center_module", "HELPCENTER_MEDAL")).setup().get();
        RecyclerView recycler = findView(activity.findViewById(R.id.refresh_view), RecyclerView.class);
        // Waits for more than one item, because item 0 is the title row and only item 1 comes from
        // the reply.
        waitFor(() -> recycler.getAdapter().getItemCount() > 1);
        // The module from the intent and currentPage=1 must both be on the first request's path.
        RecordedRequest list = SERVER.takeRequest();
        assertTrue(list.getPath(), list.getPath().startsWith("/gdmmHelpCenter/list?module=HELPCENTER_MEDAL&currentPage=1"));
        // Row 0 shows the fixed title text (roughly "guess what you want to ask") in the same view
        // id the question rows use.
        assertEquals("猜您想问", ((TextView) recycler.getChildAt(0).findViewById(R.id.help_item_help_title)).getText().toString());
        View row = recycler.getChildAt(1);
        assertEquals("如何获得勋章？", ((TextView) row.findViewById(R.id.help_item_help_title)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheQuestionsLoadsTheNextPage() throws Exception {
        answer("gdmmHelpCenter/list?module=HELPCENTER_MEDAL", "{\"code\":200,\"data\":{\"adList\":[],"
                + "\"helpInfoList\":[{\"code\":\"MEDAL_GET\",\"remark\":\"如何获得勋章？\"},{\"code\":\"MEDAL_USE\",\"remark\":\"勋章有什么用？\"}]}}");
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class,
                new Intent().putExtra("key_help_center_module", "HELPCENTER_MEDAL")).setup().get();
        waitFor(() -> shows(activity, "勋章有什么用？"));
        // Here the refresh view is found by id, so the drag is pressed on it directly.
        View list = activity.findViewById(R.id.refresh_view);
        press(list, 200, 450);
        move(0, -400);
        lift();
        takeRequest("gdmmHelpCenter/list", "currentPage=2");
    }
}
