/*
 * Robolectric tests for AllHearCommentActivity, which shows one forum comment above its replies.
 * Each test builds the parent comment with Gson, passes it in the intent together with the post
 * id, and stubs bcComment/list with the replies. The tests check three things. The parent and its
 * replies must render, and the reply request must name both ids. After a refresh, a reply row must
 * keep the same height and child count. Pulling up past the last reply must ask for page 2.
 */
package com.evmetro.znj.radio.hear;

import com.evmetro.znj.AppTestCase;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AllHearCommentActivityTest extends AppTestCase {

    @Test
    public void aCommentIsShownAboveAllItsReplies() throws Exception {
        // The reply shares commentId 901 with the parent's id and carries postId 501.
        answer("bcComment/list", "{\"code\":200,\"data\":[{\"id\":902,\"commentId\":901,\"postId\":501,\"uid\":8,"
                + "\"userName\":\"小李\",\"content\":\"同意楼上\",\"createTime\":1500000000,\"status\":0,\"bcImgList\":[]}]}");
        PostDetailsComment comment = new Gson().fromJson("{\"id\":901,\"commentId\":901,\"postId\":501,\"uid\":7,"
                + "\"userName\":\"老张\",\"content\":\"节目真好听\",\"createTime\":1500000000,\"floor\":2,\"bcImgList\":[]}", PostDetailsComment.class);
        // The parent travels as an intent extra, so PostDetailsComment must be Parcelable or
        // Serializable for putExtra to accept it.
        final AllHearCommentActivity activity = Robolectric.buildActivity(AllHearCommentActivity.class, new Intent()
                .putExtra("key_forum_all_comment", comment).putExtra("forum_post_id", 501)).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The reply's author appears only after the list reply arrives, while the parent's author
        // comes from the intent.
        waitFor(() -> findText(root, "小李") != null);
        assertNotNull(findText(root, "老张"));
        // With no timeout, takeRequest blocks until a request arrives; here the first request is
        // the reply list call.
        String body = SERVER.takeRequest().getBody().readUtf8();
        // The form body must carry the post id from forum_post_id and the parent's commentId.
        assertTrue(body, body.contains("postId=501") && body.contains("commentId=901"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRefreshShowsTheRepliesAsTallAsBefore() throws Exception {
        answer("bcComment/list", "{\"code\":200,\"data\":[{\"id\":902,\"commentId\":901,\"postId\":501,\"uid\":8,"
                + "\"userName\":\"小李\",\"content\":\"同意楼上\",\"createTime\":1500000000,\"status\":0,\"bcImgList\":[]},"
                + "{\"id\":903,\"commentId\":901,\"postId\":501,\"uid\":9,"
                + "\"userName\":\"小王\",\"content\":\"我也爱听\",\"createTime\":1500000100,\"status\":0,\"bcImgList\":[]}]}");
        PostDetailsComment comment = new Gson().fromJson("{\"id\":901,\"commentId\":901,\"postId\":501,\"uid\":7,"
                + "\"userName\":\"老张\",\"content\":\"节目真好听\",\"createTime\":1500000000,\"floor\":2,\"bcImgList\":[]}", PostDetailsComment.class);
        final AllHearCommentActivity activity = Robolectric.buildActivity(AllHearCommentActivity.class, new Intent()
                .putExtra("key_forum_all_comment", comment).putExtra("forum_post_id", 501)).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "小王") != null);
        // The second reply's row is measured before the refresh, for comparison afterwards.
        final View row = rowOf(findText(root, "小王"));
        final int height = row.getHeight();
        // Records how many children the row's lly_all_detail_fm_forum_list holds before the
        // refresh.
        final int parts = ((ViewGroup) row.findViewById(R.id.lly_all_detail_fm_forum_list)).getChildCount();

        // Only the second reply's content changes, so its new text marks that the refreshed data
        // has been bound.
        answer("bcComment/list", "{\"code\":200,\"data\":[{\"id\":902,\"commentId\":901,\"postId\":501,\"uid\":8,"
                + "\"userName\":\"小李\",\"content\":\"同意楼上\",\"createTime\":1500000000,\"status\":0,\"bcImgList\":[]},"
                + "{\"id\":903,\"commentId\":901,\"postId\":501,\"uid\":9,"
                + "\"userName\":\"小王\",\"content\":\"我也常听\",\"createTime\":1500000100,\"status\":0,\"bcImgList\":[]}]}");
        // Calls the refresh handler directly with a null view instead of dragging, so the handler
        // must not need that argument.
        activity.onPullDownToRefresh(null);
        waitFor(() -> findText(root, "我也常听") != null);
        // Lets layout settle after the new text appears, so heights are read from measured rows.
        idle();
        // The row captured before the refresh must still hold the same number of children, so
        // rebinding replaces them rather than appending.
        assertEquals(parts, ((ViewGroup) row.findViewById(R.id.lly_all_detail_fm_forum_list)).getChildCount());
        // The row found again must have its old height.
        assertEquals(height, rowOf(findText(root, "小王")).getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheRepliesLoadsTheNextPage() throws Exception {
        answer("bcComment/list", "{\"code\":200,\"data\":[{\"id\":902,\"commentId\":901,\"postId\":501,\"uid\":8,"
                + "\"userName\":\"小李\",\"content\":\"同意楼上\",\"createTime\":1500000000,\"bcImgList\":[]},"
                + "{\"id\":903,\"commentId\":901,\"postId\":501,\"uid\":9,"
                + "\"userName\":\"小王\",\"content\":\"我也爱听\",\"createTime\":1500000100,\"bcImgList\":[]}]}");
        PostDetailsComment comment = new Gson().fromJson("{\"id\":901,\"commentId\":901,\"postId\":501,\"uid\":7,"
                + "\"userName\":\"老张\",\"content\":\"节目真好听\",\"createTime\":1500000000,\"bcImgList\":[]}", PostDetailsComment.class);
        AllHearCommentActivity activity = Robolectric.buildActivity(AllHearCommentActivity.class, new Intent()
                .putExtra("key_forum_all_comment", comment).putExtra("forum_post_id", 501)).setup().get();
        waitFor(() -> shows(activity, "我也爱听"));
        View list = activity.findViewById(R.id.recycler_view);
        press(list, 200, 450);
        move(0, -400);
        lift();
        // Expects a further bcComment/list request with currentPage=2.
        takeRequest("bcComment/list", "currentPage=2");
    }
}
