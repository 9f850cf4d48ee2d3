/*
 * Follows a forum search from the search screen to its results and on to a post, then checks that
 * the results page further. The search screen's inputSearchKey starts ForumResultActivity with the
 * keyword as key_keyword. That very intent builds the results screen, which lists the posts of the
 * canned sqPost/list reply and opens ForumDetailActivity with the tapped post's id. A pull-up at
 * the end of the results must request posts after the last id shown.
 */
package com.evmetro.znj.community.search;

import android.content.Intent;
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

public class ForumSearchJobsTest extends AppTestCase {

    @Test
    public void aSearchOpensTheResultsWhichListTheFoundPosts() throws Exception {
        ForumSearchActivity search = Robolectric.buildActivity(ForumSearchActivity.class).setup().get();
        // what the title bar hands on when the keyboard's search key is pressed (under Robolectric the window
        // reports no focused view, on which the title bar's keyboard hiding would fail)
        search.inputSearchKey("面馆");
        idle();
        // Robolectric records the started intent instead of launching it, so the shadow hands it
        // back for inspection.
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ForumResultActivity.class.getName(), next.getComponent().getClassName());
        // The typed keyword is handed on unchanged under key_keyword.
        assertEquals("面馆", next.getStringExtra("key_keyword"));

        answer("sqPost/list", "{\"code\":200,\"data\":[{\"id\":34,\"forumId\":12,\"userName\":\"小王\",\"subject\":\"老街面馆\"}]}");
        // The results screen is built from the very intent the search started, so the keyword
        // handoff is tested end to end.
        ForumResultActivity result = Robolectric.buildActivity(ForumResultActivity.class, next).setup().get();
        View root = result.getWindow().getDecorView();
        waitFor(() -> findText(root, "老街面馆") != null);
        // The keyword is matched in the form body in its percent-encoded form.
        assertTrue(takeRequest("sqPost/list").getBody().readUtf8().contains("keyword=%E9%9D%A2%E9%A6%86"));
        rowOf(findText(root, "老街面馆")).performClick();
        idle();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped post's id as an int extra, 34.
        assertEquals(34, detail.getIntExtra("forum_post_id", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheResultsLoadsTheNextPage() throws Exception {
        answer("sqPost/list", "{\"code\":200,\"data\":[{\"id\":34,\"forumId\":12,\"userName\":\"小王\",\"subject\":\"老街面馆\"},"
                + "{\"id\":33,\"forumId\":12,\"userName\":\"小李\",\"subject\":\"新开面馆\"}]}");
        // Built directly with a keyword extra, since only the paging is tested here.
        ForumResultActivity result = Robolectric.buildActivity(ForumResultActivity.class,
                new Intent().putExtra("key_keyword", "面馆")).setup().get();
        waitFor(() -> shows(result, "新开面馆"));
        // Taking the first page's request leaves the paging request as the one the last line waits
        // for.
        takeRequest("sqPost/list");
        View list = result.findViewById(R.id.pull_to_refresh);
        // up to the end of the list, and once it rests, further up
        pullUp(list, list.getHeight() - 40, 450, 2);
        // Post 33 is the last of the first page, so the next page asks for latestId=33.
        takeRequest("sqPost/list", "latestId=33");
    }
}
