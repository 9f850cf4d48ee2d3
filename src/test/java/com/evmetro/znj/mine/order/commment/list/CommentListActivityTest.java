/*
 * Opens the goods comment list the way the app navigates to it. NavigationUtil builds the intent
 * from a plain activity, and that recorded intent starts CommentListActivity. The test answers the
 * comment list for goods 9 and checks both comments and the goods name that was passed along.
 */
package com.evmetro.znj.mine.order.commment.list;

import android.app.Activity;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentListActivityTest extends AppTestCase {

    @Test
    public void theListShowsTheGoodsCommentsUnderItsName() throws Exception {
        answer("gdmm/invoke?service_name=gdmmGoodsComment&method_name=goodsCommentList&goodsId=9", "{\"code\":200,\"data\":{\"total\":2,"
                + "\"commentList\":[{\"id\":1,\"content\":\"木耳很厚实\",\"createTime\":1765000000},{\"id\":2,\"content\":\"泡发快\",\"createTime\":1765000000}]}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.toGoodsCommentList(from, 9, "东北木耳", "", null, 0, 1);
        // Using the recorded intent keeps the test on the extras that NavigationUtil itself sets.
        Activity list = Robolectric.buildActivity(CommentListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> shows(list, "木耳很厚实") && shows(list, "泡发快"));
        assertTrue(shows(list, "东北木耳"));
    }
}
