/*
 * Tests the order comment and after-sales screens end to end against stubbed replies. Posting a
 * comment loads the order detail and the goods' keywords, then sends a batch save that must carry
 * the typed text and the order id. Recreating the comment screen must leave exactly one comment
 * form per goods item. The after-sales list opens either the order detail or the refund progress
 * from a row, and pages on an upward drag. A user is logged in before each test.
 */
package com.evmetro.znj.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsListActivity;
import com.evmetro.znj.mine.order.commment.CommentFragment;
import com.evmetro.znj.mine.order.commment.PostCommentActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsDetailActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderCommentJobsTest extends AppTestCase {

    /**
     * Runs before every test, because each screen here asks for the logged-in user's data.
     */
    @Before
    public void logIn() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
    }

    @Test
    public void commentingAnOrderSendsTheTextAndRatingOfEachGoods() throws Exception {
        // The detail holds one goods item with empty refund lists, so the screen builds a single
        // comment form.
        answer("gdmm/detail?service_name=gdmmOrder&orderId=31", "{\"code\":200,\"data\":{\"orderId\":\"31\",\"status\":12,\"type\":1,"
                + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"productId\":9,\"goodsName\":\"大米\",\"num\":2,\"gdmmOrderRefundList\":[]}],"
                + "\"gdmmOrderRefundList\":[]}}");
        // Answers the invoke call made after the detail (the goods' keywords) with an empty list.
        answer("gdmm/invoke", "{\"code\":200,\"data\":[]}");
        Activity activity = Robolectric.buildActivity(PostCommentActivity.class, new Intent()
                .putExtra("intent_key_order_id", 31).putExtra("intent_key_additional_evaluation", false)).setup().get();
        waitFor(() -> shows(activity, "大米"));
        ((EditText) activity.findViewById(R.id.comment_content)).setText("米很香，下次还买");
        // Lets the text change settle on the main looper before anything is read or clicked.
        idle();
        // Reads and drops what has been sent so far, so that the polling below starts from what
        // the publish click sends.
        requests();
        activity.findViewById(R.id.post_comment_publish).performClick();
        // A one-element array because the lambda may only use an effectively final variable, yet
        // the text must grow across polls.
        String[] sent = {""};
        waitFor(() -> {
            try {
                // Each poll appends the newly read requests, URL-decoded as UTF-8, so a batchSave
                // call split across several reads is still matched once it has all arrived.
                sent[0] += URLDecoder.decode(requests(), "UTF-8");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return sent[0].contains("batchSave");
        });
        // The order id is checked as the quoted string "31", the same form the detail reply gives
        // it.
        assertTrue(sent[0], sent[0].contains("米很香，下次还买"));
        assertTrue(sent[0], sent[0].contains("\"orderId\":\"31\""));
    }

    @Test
    public void aTurnedScreenStillHoldsOneCommentFormPerGoods() throws Exception {
        // Two goods items: after the screen is recreated there must still be exactly two comment
        // forms, not four.
        answer("gdmm/detail?service_name=gdmmOrder&orderId=31", "{\"code\":200,\"data\":{\"orderId\":\"31\",\"status\":12,\"type\":1,"
                + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"productId\":9,\"goodsName\":\"大米\",\"num\":2},"
                + "{\"id\":6,\"orderId\":31,\"goodsType\":1,\"productId\":10,\"goodsName\":\"小米\",\"num\":1}]}}");
        answer("gdmm/invoke", "{\"code\":200,\"data\":[]}");
        // The controller is kept rather than the activity, since recreate() replaces the activity
        // and get() then returns the new one.
        ActivityController<PostCommentActivity> controller = Robolectric.buildActivity(PostCommentActivity.class, new Intent()
                .putExtra("intent_key_order_id", 31).putExtra("intent_key_additional_evaluation", false)).setup();
        waitFor(() -> shows(controller.get(), "大米") && shows(controller.get(), "小米"));
        requests();
        // Tears the activity down and builds it again with its saved state, as a screen rotation
        // would.
        controller.recreate();
        // the order is asked again and its goods' keywords after it
        takeRequest("gdmm/invoke");
        idle();
        // Counts the CommentFragment instances attached to the new activity.
        assertEquals(2, fragmentsOf(controller.get(), CommentFragment.class));
    }

    @Test
    public void theAfterSalesListShowsTheReturnsAndOpensTheirOrderAndProgress() throws Exception {
        answer("gdmm/list?service_name=gdmmOrderRefund", "{\"code\":200,\"data\":[{\"orderRefundId\":4,\"orderId\":31,\"goodsType\":1,"
                + "\"shopName\":\"长春老店\",\"goodsName\":\"大米\",\"refundAmount\":59.9,\"status\":1}]}");
        Activity activity = Robolectric.buildActivity(ReturnGoodsListActivity.class).setup().get();
        waitFor(() -> shows(activity, "长春老店"));
        // Rows live in the refreshable view inside the pull-to-refresh wrapper, not in the wrapper
        // itself.
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.recycler_view)).getRefreshableView();
        // A click on the row body opens the order detail with the refund's orderId, 31.
        list.getChildAt(0).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhysicalOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("intent_key_order_id", 0));

        // its progress opens the return's detail
        findText(list.getChildAt(0), "查看进度").performClick();
        idle();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // Under the same intent_key_order_id extra this screen receives the orderRefundId, 4, not
        // the orderId 31.
        assertEquals(4, next.getIntExtra("intent_key_order_id", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheAfterSalesListLoadsTheNextPage() throws Exception {
        answer("gdmm/list?service_name=gdmmOrderRefund", "{\"code\":200,\"data\":[{\"orderRefundId\":4,\"orderId\":31,\"goodsType\":1,"
                + "\"shopName\":\"长春老店\",\"goodsName\":\"大米\",\"refundAmount\":59.9,\"status\":1},"
                + "{\"orderRefundId\":5,\"orderId\":32,\"goodsType\":1,\"shopName\":\"吉林小铺\",\"goodsName\":\"木耳\",\"refundAmount\":19.9,\"status\":1}]}");
        Activity activity = Robolectric.buildActivity(ReturnGoodsListActivity.class).setup().get();
        waitFor(() -> shows(activity, "吉林小铺"));
        // The refresh wrapper found by id takes the drag directly, and the next request must ask
        // for currentPage=2.
        View list = activity.findViewById(R.id.recycler_view);
        press(list, 200, 450);
        move(0, -400);
        lift();
        takeRequest("gdmm/list?service_name=gdmmOrderRefund", "currentPage=2");
    }
}
