/*
 * Robolectric tests for NewsDetailActivity, which shows an article above a pull-to-refresh comment
 * list with a comment box. Each test stubs gdmmArticle/detail and gdmm/list, builds the activity
 * with a news id, and waits for rendered text before acting. The tests cover sending a comment,
 * the guard for guests and for blank text, a pull-down reload followed by pull-up paging of
 * comments, and the emoji panel's delete key. Requests are checked through the mock server, and
 * toasts through ShadowToast.
 */
package com.evmetro.znj.news;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsDetailActivityTest extends AppTestCase {

    @Test
    public void detailShowsTheArticleAndItsCommentsAndSendsANewComment() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmArticle/detail", "{\"code\":200,\"serverTime\":1500000000,\"data\":{\"articleId\":\"11\",\"title\":\"长春地铁开通\","
                + "\"content\":\"<p>今天开通</p>\",\"source\":\"新华社\",\"isSource\":1,\"commentNum\":1,\"isComment\":1}}");
        answer("gdmm/list", "{\"code\":200,\"serverTime\":1500000000,\"data\":[{\"commentId\":\"21\",\"uid\":\"9\",\"userName\":\"老王\",\"content\":\"终于通车了\",\"createTime\":\"1499999000\"}]}");
        answer("gdmm/save", "{\"code\":200}");
        answer("gdmm/invoke", "{\"code\":200,\"data\":{\"hasNotRead\":0}}");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("key_news_id", "11").putExtra("key_news_type", 0)).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The comment text arrives through a separate gdmm/list call, so the test waits for it
        // before asserting on the article.
        waitFor(() -> shows(root, "终于通车了"));
        assertTrue(shows(root, "长春地铁开通"));
        assertTrue(shows(root, "终于通车了"));

        // For a logged-in user, tapping the comment button must show the input box; the next check
        // relies on that.
        activity.findViewById(R.id.tv_comment_btn).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.edit_comment_content).isShown());
        ((EditText) activity.findViewById(R.id.edit_comment_content)).setText("支持");
        activity.findViewById(R.id.tv_comment_send).performClick();
        // Waits for the save request so its form body can be read.
        RecordedRequest request = takeRequest("gdmm/save");
        String body = request.getBody().readUtf8();
        // The body is form-encoded. articleId comes from the key_news_id extra, and content is the
        // typed text percent-encoded as UTF-8. The body itself is the message shown on failure.
        assertTrue(body, body.contains("articleId=11") && body.contains("content=%E6%94%AF%E6%8C%81"));
        // The toast follows the save reply, so it is polled rather than read once.
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCommentBoxAsksAGuestToLogInAndSendsNoEmptyComment() throws Exception {
        // Clears the stored user so the first tap on the comment button happens as a guest.
        LoginManager.clear();
        answer("gdmmArticle/detail", "{\"code\":200,\"data\":{\"articleId\":\"11\",\"title\":\"长春地铁开通\",\"content\":\"<p>今天开通</p>\",\"isComment\":1}}");
        answer("gdmm/list", "{\"code\":200,\"data\":[]}");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("key_news_id", "11")).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(root, "长春地铁开通"));
        activity.findViewById(R.id.tv_comment_btn).performClick();
        idle();
        // A guest's tap must start a LoginActivity instead of showing the box; only the end of the
        // class name is compared.
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));

        // A user is saved on the already running activity, and the next tap opens the box, so the
        // login check is read at tap time.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        activity.findViewById(R.id.tv_comment_btn).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.edit_comment_content)).setText("   ");
        activity.findViewById(R.id.tv_comment_send).performClick();
        idle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        RecordedRequest request;
        // Drains every request the server received, stopping after 300 ms with none, and fails if
        // any of them was a save.
        while ((request = SERVER.takeRequest(300, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
            assertFalse(request.getPath().startsWith("/gdmm/save"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingDownReloadsTheArticleAndThenPullingUpLoadsTheNextComments() throws Exception {
        answer("gdmmArticle/detail", "{\"code\":200,\"data\":{\"articleId\":\"11\",\"title\":\"长春地铁开通\",\"content\":\"<p>今天开通</p>\",\"isComment\":1}}");
        answer("gdmm/list", "{\"code\":200,\"data\":[{\"commentId\":\"21\",\"uid\":\"9\",\"userName\":\"老王\",\"content\":\"终于通车了\"},"
                + "{\"commentId\":\"22\",\"uid\":\"8\",\"userName\":\"小张\",\"content\":\"上班方便了\"}]}");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("key_news_id", "11")).setup().get();
        // Gestures on ptr_news_comment drive both the refresh and the paging of comments.
        View list = activity.findViewById(R.id.ptr_news_comment);
        waitFor(() -> shows(activity, "上班方便了"));
        // Takes the first-page comment request off the queue, so the later currentPage=2 check can
        // only match a new request.
        takeRequest("gdmm/list", "currentPage=1");

        // Registered before the pull, so the reload gets a new first comment followed by one that
        // is already shown.
        answer("gdmm/list", "{\"code\":200,\"data\":[{\"commentId\":\"23\",\"uid\":\"5\",\"userName\":\"老李\",\"content\":\"车站很干净\"},"
                + "{\"commentId\":\"21\",\"uid\":\"9\",\"userName\":\"老王\",\"content\":\"终于通车了\"}]}");
        // Pressing near the top (y 100) and moving down 600 is a pull-down to refresh.
        press(list, 200, 100);
        move(0, 600);
        lift();
        // A pull-down must fetch the article detail again, not only the comments.
        takeRequest("gdmmArticle/detail");
        // Also waits for the refresh to end, so the next gesture starts from a resting list.
        waitFor(() -> shows(activity, "车站很干净") && !((PullToRefreshBase) list).isRefreshing());
        // up to the end of the comments (the article may be taller than the screen), and once the list rests, further up
        pullUp(list, 500, 450, 2);
        takeRequest("gdmm/list", "currentPage=2");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theEmojiPanelsDeleteKeyRemovesOneCharacter() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmArticle/detail", "{\"code\":200,\"data\":{\"articleId\":\"11\",\"title\":\"长春地铁开通\",\"content\":\"<p>今天开通</p>\",\"isComment\":1}}");
        answer("gdmm/list", "{\"code\":200,\"data\":[]}");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("key_news_id", "11")).setup().get();
        waitFor(() -> shows(activity, "长春地铁开通"));
        activity.findViewById(R.id.tv_comment_btn).performClick();
        idle();
        EditText edit = (EditText) activity.findViewById(R.id.edit_comment_content);
        edit.setText("支持你");
        // Cursor at 3, the end of the three-character text, so delete acts on the last character.
        edit.setSelection(3);
        activity.findViewById(R.id.iv_news_comment_face_btn).performClick();
        idle();
        // The emoji grid is found by its type inside fl_container.
        GridView faces = findView(activity.findViewById(R.id.fl_container), GridView.class);
        // The grid's last item is the delete key.
        int deleteKey = faces.getAdapter().getCount() - 1;
        // A null view is enough for the grid to report a click at this position and id.
        faces.performItemClick(null, deleteKey, deleteKey);
        idle();
        // Exactly one character before the cursor is removed: three characters become two.
        assertEquals("支持", edit.getText().toString());
    }
}
