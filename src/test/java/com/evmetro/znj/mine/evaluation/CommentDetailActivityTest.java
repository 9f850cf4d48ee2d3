/*
 * Opens the comment detail screen with an order id and an order item passed as intent extras. It
 * then checks that the stubbed comment text and the item's goods name both appear.
 */
package com.evmetro.znj.mine.evaluation;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.mine.order.OrderItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class CommentDetailActivityTest extends AppTestCase {

    @Test
    public void theScreenShowsTheCommentOfTheOrderedGoods() throws Exception {
        answer("gdmm/invoke?service_name=gdmmGoodsComment&method_name=findById",
                "{\"code\":200,\"data\":{\"id\":3,\"commentRank\":5,\"content\":\"米很香\",\"createTime\":1700000000}}");
        // The item is parsed from JSON so that productId 12 is carried in the intent.
        OrderItem item = new Gson().fromJson("{\"id\":5,\"orderId\":31,\"productId\":12,\"goodsName\":\"大米\",\"num\":2}", OrderItem.class);
        CommentDetailActivity activity = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent().putExtra("intent_key_order_id", 31).putExtra("intent_key_key_product_id", item)).setup().get();
        waitFor(() -> shows(activity, "米很香") && shows(activity, "大米"));
        // Order id 31 and productId 12 must reach the request as id=31&goodsId=12, in that order.
        assertTrue(requests().contains("id=31&goodsId=12"));
    }
}
