/*
 * Checks the forum directory and one forum's page. The module fragment is hosted in a bare
 * FragmentActivity and marked visible by hand. It lists module 生活 with its child forum 美食天地, and
 * clicking that forum starts ForumModuleDetailActivity with id "12". The detail screen, given id
 * "12", shows the forum's counts and posts, and clicking a post starts a screen with forum_post_id
 * 30 as an int extra.
 */
package com.evmetro.znj.community.forum.ui;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ForumModuleJobsTest extends AppTestCase {

    @Test
    public void modulesListTheirForumsAndAForumOpensItsPage() throws Exception {
        // The child forum comes inside the module's own reply with isExtend 1, and its row is
        // looked for without any expanding.
        answer("sqForum/list", "{\"code\":200,\"data\":[{\"id\":1,\"name\":\"生活\",\"isExtend\":1,"
                + "\"forumChildList\":[{\"id\":12,\"name\":\"美食天地\",\"replyNum\":3,\"subjectNum\":4,\"todayPostNum\":5}]}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ForumModuleFragment fragment = (ForumModuleFragment) ForumModuleFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is ready on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        View root = fragment.getView();
        waitFor(() -> findText(root, "美食天地") != null);

        assertNotNull(findText(root, "生活"));
        rowOf(findText(root, "美食天地")).performClick();
        idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumModuleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("intent_key_forum_id"));
    }

    @Test
    public void forumPageShowsItsInfoAndPostsAndAPostOpensItsDetail() throws Exception {
        answer("sqForum/findById", "{\"code\":200,\"data\":{\"id\":12,\"name\":\"美食天地\",\"subjectNum\":4,\"replyNum\":3,\"todayPostNum\":5}}");
        answer("sqPost/list", "{\"code\":200,\"data\":[{\"id\":30,\"forumId\":12,\"userName\":\"小李\",\"subject\":\"最好吃的面馆\"}]}");
        ForumModuleDetailActivity activity = Robolectric.buildActivity(ForumModuleDetailActivity.class,
                new Intent().putExtra("intent_key_forum_id", "12")).setup().get();
        View root = activity.getWindow().getDecorView();
        // The forum info and the post list come from separate requests, so both texts are awaited.
        waitFor(() -> findText(root, "最好吃的面馆") != null && findText(root, "美食天地") != null);

        // subjectNum 4 is shown as "主题 4".
        assertNotNull(findText(root, "主题 4"));
        rowOf(findText(root, "最好吃的面馆")).performClick();
        idle();
        // Here the post id travels as an int extra, while the forum ids above travel as strings.
        assertEquals(30, shadowOf(activity).getNextStartedActivity().getExtras().getInt("forum_post_id"));
    }
}
