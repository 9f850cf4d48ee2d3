/*
 * Checks, under Robolectric, the screens for writing a forum post, for listing a product's
 * discussion posts and for picking goods from a search, each against canned server replies. Every
 * test starts with user 7 saved by the @Before step. Outgoing data is read from the requests
 * recorded for each endpoint: form bodies for posts and lists, and the path for the goods search.
 * Results handed back are read through Robolectric's activity shadow, as a result code and intent
 * or as the next started activity. Pulling up at the end of the search results must request the
 * next page number.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.post.EditPostActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostForumJobsTest extends AppTestCase {

    @Before
    public void logIn() {
        // The screens below start with this saved user (uid 7) in place.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
    }

    @Test
    public void submittingANewPostSendsItAndCloses() throws Exception {
        answer("sqPost/save", "{\"code\":200,\"data\":{}}");
        // Here forum_post_id carries forum id 12 as a String, and it comes back in the body as
        // forumId=12.
        Intent intent = new Intent().putExtra("forum_post_id", "12").putExtra("key_forum_name", "美食天地")
                .putExtra("intent_key_post_forum_type", 1);
        EditPostActivity activity = Robolectric.buildActivity(EditPostActivity.class, intent).setup().get();
        // Lets the screen finish its start-up work before its fields are filled.
        idle();
        ((EditText) activity.findViewById(R.id.et_forum_post_topic)).setText("面馆推荐");
        ((EditText) activity.findViewById(R.id.et_forum_post_content)).setText("街角那家面馆很好吃");
        // The top bar's right text is the submit control.
        activity.findViewById(R.id.topbar_right_text).performClick();

        String body = takeRequest("sqPost/save").getBody().readUtf8();
        // The subject is matched in its percent-encoded form, as the form-encoded body carries it.
        assertTrue(body, body.contains("forumId=12") && body.contains("subject=%E9%9D%A2%E9%A6%86%E6%8E%A8%E8%8D%90"));
        // Finishing happens after the save reply arrives, so it is waited for; a result of
        // RESULT_OK must be set as well.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void goodsDiscussionListsTheGoodsPostsAndOpensANewDiscussion() throws Exception {
        answer("sqPost/list", "{\"code\":200,\"data\":[{\"id\":33,\"forumId\":12,\"userName\":\"小王\",\"subject\":\"这款锅好用\"}]}");
        // The goods id goes in as the String "5", the form in which it is later passed on.
        GoodsAllDiscussActivity activity = Robolectric.buildActivity(GoodsAllDiscussActivity.class, new Intent()
                .putExtra("intent_key_goods_id", "5").putExtra("intent_key_goods_name", "铁锅")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "这款锅好用") != null);

        // The list of discussion posts is asked for with goodsId=5 from the extras.
        assertTrue(takeRequest("sqPost/list").getBody().readUtf8().contains("goodsId=5"));
        findText(root, activity.getString(R.string.goods_discuss_post)).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The discuss button starts PostNewForumActivity and hands on the same goods id.
        assertEquals(PostNewForumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("intent_key_goods_id"));
    }

    @Test
    public void searchedGoodsArePickedAndReturned() throws Exception {
        answer("gdmm/invoke", "{\"code\":200,\"data\":[{\"goodsId\":5,\"name\":\"铁锅\"},{\"goodsId\":6,\"name\":\"砂锅\"}]}");
        AddGoodsInfoActivity activity = Robolectric.buildActivity(AddGoodsInfoActivity.class).setup().get();
        EditText search = (EditText) activity.findViewById(R.id.add_goods_search_edit);
        search.setText("锅");
        // Calling onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> findText(root, "砂锅") != null);

        // This search sends its keyword in the request path as a query parameter, not in the body,
        // so getPath is checked.
        assertTrue(takeRequest("gdmm/invoke").getPath().contains("keyword=%E9%94%85"));
        // Tapping the row of goodsId 6 picks it; the confirm button then returns what was picked.
        rowOf(findText(root, "砂锅")).performClick();
        findText(root, activity.getString(R.string.confirm_1)).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<ProductInfo> picked = shadow.getResultIntent().getParcelableArrayListExtra("intent_key_goods_info");
        assertEquals(1, picked.size());
        // Only the picked item comes back, goodsId 6 and not the unpicked 5.
        assertEquals(6, picked.get(0).getGoodsId());
    }

    /**
     * The fixed screen size gives the list a height for pullUp's start point.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheSearchedGoodsLoadsTheNextPage() throws Exception {
        answer("gdmm/invoke", "{\"code\":200,\"data\":[{\"goodsId\":5,\"name\":\"铁锅\"},{\"goodsId\":6,\"name\":\"砂锅\"}]}");
        AddGoodsInfoActivity activity = Robolectric.buildActivity(AddGoodsInfoActivity.class).setup().get();
        EditText search = (EditText) activity.findViewById(R.id.add_goods_search_edit);
        search.setText("锅");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(activity, "砂锅"));
        // Taking the first page's request (currentPage=1) here leaves the paging request as the
        // one the last line waits for.
        takeRequest("gdmm/invoke", "currentPage=1");
        View list = activity.findViewById(R.id.pull_to_refresh);
        // up to the end of the list, and once it rests, further up
        pullUp(list, list.getHeight() - 40, 450, 2);
        takeRequest("gdmm/invoke", "currentPage=2");
    }
}
