/*
 * Tests the screen of all replies to a forum comment. The comment is passed in as a parcel, and
 * the server answers the reply list. The tests check that the comment and its replies are shown,
 * and that a deleted comment shows the deleted text. They also check that the reply request names
 * the parent comment, and that pulling up at the end asks for replies after the last one shown.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AllForumCommentActivityTest extends AppTestCase {

    @Test
    public void aCommentShowsAllItsReplies() throws Exception {
        answer("sqComment/list", "{\"code\":200,\"data\":[{\"commentId\":\"61\",\"uid\":9,\"userName\":\"老李\",\"content\":\"我也想去\"}]}");
        // The parent comment, with one reply announced through sonCommentNum.
        ForumCommentItem comment = new Gson().fromJson("{\"commentId\":\"51\",\"postId\":30,\"uid\":8,\"userName\":\"老张\","
                + "\"content\":\"确实好吃\",\"floor\":1,\"sonCommentNum\":1}", ForumCommentItem.class);
        AllForumCommentActivity activity = Robolectric.buildActivity(AllForumCommentActivity.class, new Intent()
                .putExtra("key_forum_all_comment", comment).putExtra("forum_post_id", 30).putExtra("pos", 0)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "我也想去") != null);

        // Both the reply from the server and the parent's own content are on screen.
        assertNotNull(findText(root, "我也想去"));
        assertNotNull(findText(root, "确实好吃"));
        // The reply request asks by the parent's commentId (51), not by the post's id (30).
        String body = takeRequest("sqComment/list").getBody().readUtf8();
        assertTrue(body, body.contains("commentId=51"));
    }

    @Test
    public void aDeletedCommentShowsThatItIsDeleted() throws Exception {
        answer("sqComment/list", "{\"code\":200,\"data\":[{\"commentId\":\"61\",\"uid\":9,\"userName\":\"老李\",\"content\":\"我也想去\"},"
                + "{\"commentId\":\"62\",\"uid\":10,\"userName\":\"小赵\",\"content\":\"同去\"}]}");
        // status 1 and no content: the comment shown at the top is a deleted one.
        ForumCommentItem comment = new Gson().fromJson("{\"commentId\":\"51\",\"postId\":30,\"uid\":8,\"userName\":\"老张\","
                + "\"status\":1,\"floor\":1,\"sonCommentNum\":2}", ForumCommentItem.class);
        AllForumCommentActivity activity = Robolectric.buildActivity(AllForumCommentActivity.class, new Intent()
                .putExtra("key_forum_all_comment", comment).putExtra("forum_post_id", 30).putExtra("pos", 0)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for the last reply, so that the screen has been filled before the check.
        waitFor(() -> findText(root, "同去") != null);

        assertNotNull(findText(root, "该评论已被删除"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheRepliesLoadsTheNextPage() throws Exception {
        answer("sqComment/list", "{\"code\":200,\"data\":[{\"commentId\":\"61\",\"uid\":9,\"userName\":\"老李\",\"content\":\"我也想去\"},"
                + "{\"commentId\":\"62\",\"uid\":10,\"userName\":\"小赵\",\"content\":\"同去\"}]}");
        ForumCommentItem comment = new Gson().fromJson("{\"commentId\":\"51\",\"postId\":30,\"uid\":8,\"userName\":\"老张\","
                + "\"content\":\"确实好吃\",\"floor\":1,\"sonCommentNum\":2}", ForumCommentItem.class);
        AllForumCommentActivity activity = Robolectric.buildActivity(AllForumCommentActivity.class, new Intent()
                .putExtra("key_forum_all_comment", comment).putExtra("forum_post_id", 30).putExtra("pos", 0)).setup().get();
        waitFor(() -> shows(activity, "同去"));
        // Takes the first load's request off the queue, so the request taken after the pull is a
        // later one.
        takeRequest("sqComment/list");
        // The view that is pulled is the screen's scroll view, pressed halfway down its height and
        // moved 450 px up.
        View list = activity.findViewById(R.id.mScrollView);
        press(list, 200, list.getHeight() / 2f);
        move(0, -450);
        lift();
        // latestId=62 is the commentId of the last reply loaded. So the next page is asked for
        // after the last reply shown, not by page number.
        takeRequest("sqComment/list", "latestId=62");
    }
}
