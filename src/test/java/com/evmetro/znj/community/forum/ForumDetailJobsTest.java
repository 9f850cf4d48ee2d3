/*
 * Drives the forum post screen under Robolectric against canned server replies and checks what it
 * shows and what it sends. The @Before step saves a user, sets post 30 with one comment as the
 * findById reply, builds ForumDetailActivity for that id and waits for the subject to appear. The
 * activity and root fields hold that screen for the tests that use it. Tests needing a different
 * post set findById again and build a local activity of their own. Sent replies are checked on the
 * form-encoded sqComment/save body, and paging on the sqComment/list request a pull-up causes.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.splash.SensitiveWord;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForumDetailJobsTest extends AppTestCase {

    /**
     * The screen built in openPost for post 30; tests that set another findById reply declare a
     * local activity that hides this field.
     */
    private ForumDetailActivity activity;
    /**
     * Decor view of that screen, the root findText searches from.
     */
    private View root;

    @Before
    public void openPost() throws Exception {
        // The user is saved before buildActivity so it is already in place while the screen sets
        // itself up.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // Post 30 with one comment, 51 on floor 1; the tests look for its subject and the comment
        // text.
        answer("sqPost/findById", "{\"code\":200,\"data\":{\"id\":30,\"uid\":8,\"forumId\":12,\"userName\":\"小王\","
                + "\"subject\":\"最好吃的面馆\",\"content\":\"街角那家\",\"sqCommentList\":[{\"commentId\":\"51\",\"postId\":30,"
                + "\"uid\":9,\"userName\":\"老张\",\"content\":\"确实好吃\",\"floor\":1}]}}");
        // Success replies for these two calls, so a reward lookup or a reply sent from the screen
        // gets an answer.
        answer("gdmmReward/record", "{\"code\":200,\"data\":{}}");
        answer("sqComment/save", "{\"code\":200,\"data\":{\"id\":52,\"content\":\"明天去\"}}");
        // setup() runs create, start and resume; the post id travels as an int extra named
        // forum_post_id.
        activity = Robolectric.buildActivity(ForumDetailActivity.class, new Intent().putExtra("forum_post_id", 30)).setup().get();
        root = activity.getWindow().getDecorView();
        // The post loads asynchronously, so no test acts before its subject is on screen.
        waitFor(() -> findText(root, "最好吃的面馆") != null);
    }

    @Test
    public void postShowsItsCommentsAndAReplyIsSent() throws Exception {
        assertNotNull(findText(root, "最好吃的面馆"));
        // the comments are below the post's header
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.rv_forum_details)).getRefreshableView();
        // Scrolling to the last adapter position makes the RecyclerView bind the comment row, so
        // findText can reach it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> findText(root, "确实好吃") != null);
        assertNotNull(findText(root, "确实好吃"));
        ((EditText) activity.findViewById(R.id.et_reply)).setText("明天去");
        activity.findViewById(R.id.tv_send).performClick();
        // Lets the work the send click posted run before the recorded request is read.
        idle();
        RecordedRequest request = takeRequest("sqComment/save");
        String body = request.getBody().readUtf8();
        // The body is form-encoded, so the reply is matched in its percent-encoded form; passing
        // body as the message shows the whole body if the check fails.
        assertTrue(body, body.contains("postId=30") && body.contains("content=%E6%98%8E%E5%A4%A9%E5%8E%BB"));
    }

    @Test
    public void aReplyToACommentIsFollowedByAReplyToThePost() throws Exception {
        // Comment 51 now carries two sub-comments; this reply is set before this test's own
        // activity is built, so that activity loads it.
        answer("sqPost/findById", "{\"code\":200,\"data\":{\"id\":30,\"uid\":8,\"forumId\":12,\"userName\":\"小王\","
                + "\"subject\":\"最好吃的面馆\",\"content\":\"街角那家\",\"sqCommentList\":[{\"commentId\":\"51\",\"postId\":30,"
                + "\"uid\":9,\"userName\":\"老张\",\"content\":\"确实好吃\",\"floor\":1,\"sonCommentNum\":2,\"sqCommentList\":["
                + "{\"commentId\":\"61\",\"uid\":10,\"userName\":\"老李\",\"content\":\"我也想去\"},"
                + "{\"commentId\":\"62\",\"uid\":11,\"userName\":\"小赵\",\"content\":\"同去\"}]}]}}");
        ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class, new Intent().putExtra("forum_post_id", 30)).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.rv_forum_details)).getRefreshableView();
        // More than one adapter entry means the comments have arrived, so scrolling to the last
        // one goes past the post's header.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> findText(root, "确实好吃") != null);
        // The reply control on comment 51's row aims the next reply at that comment, which the
        // save body shows as type=2 and commentId=51.
        rowOf(findText(root, "确实好吃")).findViewById(R.id.forum_comment_reply).performClick();
        ((EditText) activity.findViewById(R.id.et_reply)).setText("明天去");
        activity.findViewById(R.id.tv_send).performClick();
        String toComment = takeRequest("sqComment/save").getBody().readUtf8();
        assertTrue(toComment, toComment.contains("type=2") && toComment.contains("commentId=51"));
        idle();

        // the box now says it replies to the post, and so it does
        activity.findViewById(R.id.et_reply).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.et_reply)).setText("我也去");
        activity.findViewById(R.id.tv_send).performClick();
        // The second argument tells this save apart from the earlier one by the start of its
        // encoded content.
        String toPost = takeRequest("sqComment/save", "content=%E6%88%91").getBody().readUtf8();
        // A reply to the post itself carries type=1 and no commentId parameter at all.
        assertTrue(toPost, toPost.contains("type=1") && !toPost.contains("commentId"));
    }

    @Test
    public void aPostWithAnHtmlBodyShowsIt() throws Exception {
        answer("sqPost/findById", "{\"code\":200,\"data\":{\"id\":31,\"uid\":8,\"forumId\":12,\"userName\":\"小王\","
                + "\"subject\":\"新开的面馆\",\"html\":\"<p>招牌牛肉面</p>\"}}");
        // Post 31 has an html field and no content, so its body has to come from the web view.
        ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class, new Intent().putExtra("forum_post_id", 31)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "新开的面馆") != null);
        // The X5WebView is found by class and its inner view cast to WebView, so Robolectric's
        // shadow can report what was loaded into it.
        WebView page = (WebView) findView(root, X5WebView.class).getView();
        // The html field reaches loadDataWithBaseURL wrapped in a body element.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<body><p>招牌牛肉面</p>"));
    }

    @Test
    public void aReplyWithASensitiveWordIsRefused() throws Exception {
        SensitiveWord word = new SensitiveWord();
        word.setName("赌博");
        // The word is stored through RealmHelper before the reply is typed, so the send below is
        // checked against it.
        RealmHelper.insertSensitiveWordList(Collections.singletonList(word));
        ((EditText) activity.findViewById(R.id.et_reply)).setText("来赌博吧");
        activity.findViewById(R.id.tv_send).performClick();
        idle();
        // The refusal names the matched word in a toast, and no sqComment/save request is
        // recorded.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("赌博"));
        assertFalse(requests().contains("sqComment/save"));
    }

    /**
     * The w360dp-h640dp screen gives the list a real height, which the start point
     * list.getHeight() - 40 given to pullUp depends on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheCommentsLoadsTheNextPage() throws Exception {
        // Two comments, 51 and 52, so 52 is the last id of the first page.
        answer("sqPost/findById", "{\"code\":200,\"data\":{\"id\":30,\"uid\":8,\"forumId\":12,\"userName\":\"小王\","
                + "\"subject\":\"最好吃的面馆\",\"content\":\"街角那家\",\"sqCommentList\":["
                + "{\"commentId\":\"51\",\"postId\":30,\"uid\":9,\"userName\":\"老张\",\"content\":\"确实好吃\",\"floor\":1},"
                + "{\"commentId\":\"52\",\"postId\":30,\"uid\":10,\"userName\":\"老李\",\"content\":\"我也想去\",\"floor\":2}]}}");
        ForumDetailActivity activity = Robolectric.buildActivity(ForumDetailActivity.class, new Intent().putExtra("forum_post_id", 30)).setup().get();
        View list = activity.findViewById(R.id.rv_forum_details);
        waitFor(() -> shows(activity, "最好吃的面馆"));
        // up to the end of the comments, and once the list rests, further up
        pullUp(list, list.getHeight() - 40, 450, 3);
        // The next page asks for comments after the last one loaded, latestId=52.
        takeRequest("sqComment/list", "latestId=52");
    }
}
