/*
 * Checks the hot-posts fragment hosted on its own in a bare FragmentActivity: it lists the posts
 * from the canned sqPost/list reply, and a tapped post opens ForumDetailActivity. Each test
 * answers gdmm/list with an empty list and sqPost/list with the posts, adds the fragment with
 * commitNow, marks it user-visible and waits for a post subject. The list request must ask for hot
 * posts, and a pull-up at the end must ask for the page after the last post id shown.
 */
package com.evmetro.znj.community.hot;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.ForumDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForumHotFragmentTest extends AppTestCase {

    @Test
    public void hotPostsAreListedAndAPostOpensItsDetail() throws Exception {
        // An empty gdmm/list reply, so the only rows on screen come from sqPost/list.
        answer("gdmm/list", "{\"code\":200,\"data\":[]}");
        answer("sqPost/list", "{\"code\":200,\"data\":[{\"id\":31,\"forumId\":12,\"userName\":\"小王\",\"subject\":\"周末去哪儿玩\"}]}");
        // A plain FragmentActivity hosts the fragment, so nothing else on screen competes with it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ForumHotFragment fragment = ForumHotFragment.newInstance(null);
        // commitNow adds the fragment synchronously, so getView() below already returns its view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment is marked visible as a pager would mark its shown page, before the test
        // waits for rows.
        fragment.setUserVisibleHint(true);
        View root = fragment.getView();
        waitFor(() -> findText(root, "周末去哪儿玩") != null);

        // The posts are asked for with isHot=1 in the form body.
        assertTrue(takeRequest("sqPost/list").getBody().readUtf8().contains("isHot=1"));
        rowOf(findText(root, "周末去哪儿玩")).performClick();
        idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
        // The post id reaches the detail screen as an int extra, 31 from the tapped row.
        assertEquals(31, next.getIntExtra("forum_post_id", 0));
    }

    /**
     * The fixed screen size gives the list a height for pullUp's start point, list.getHeight() -
     * 20.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheHotPostsLoadsTheNextPage() throws Exception {
        answer("gdmm/list", "{\"code\":200,\"data\":[]}");
        answer("sqPost/list", "{\"code\":200,\"data\":[{\"id\":31,\"forumId\":12,\"userName\":\"小王\",\"subject\":\"周末去哪儿玩\"},"
                + "{\"id\":30,\"forumId\":12,\"userName\":\"小李\",\"subject\":\"最好吃的面馆\"}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ForumHotFragment fragment = ForumHotFragment.newInstance(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View list = fragment.getView().findViewById(R.id.ptr_recyclerview);
        waitFor(() -> shows(list, "周末去哪儿玩"));
        // The first page's request is taken here, so the last line waits for the paging request
        // alone.
        takeRequest("sqPost/list");
        // up to the end of the list, and once it rests, further up
        pullUp(list, list.getHeight() - 20, 250, 2);
        // Post 30 is the last of the two on the first page, so the next page asks for latestId=30.
        takeRequest("sqPost/list", "latestId=30");
    }
}
