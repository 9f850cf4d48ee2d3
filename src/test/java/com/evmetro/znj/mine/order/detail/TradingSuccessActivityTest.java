/*
 * Starts the trading-success screen from extras alone: an order id, a list of order items and a
 * list of liked goods, with each list put as Parcelables. It checks that the liked goods show and
 * that the go-on button opens the physical order detail for order 31.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TradingSuccessActivityTest extends AppTestCase {

    @Test
    public void theScreenShowsTheLikedGoodsAndOpensTheOrderDetail() throws Exception {
        ArrayList<OrderItem> items = new ArrayList<>();
        // Gson builds the item from the same JSON fields a server answer would have, and
        // putParcelableArrayListExtra below needs it to be Parcelable.
        items.add(new Gson().fromJson("{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}", OrderItem.class));
        ArrayList<ProductInfo> liked = new ArrayList<>();
        liked.add(new Gson().fromJson("{\"goodsId\":9,\"name\":\"东北木耳\"}", ProductInfo.class));
        Intent intent = new Intent().putExtra("intent_key_order_id", 31)
                .putParcelableArrayListExtra("intent_key_order_list", items)
                .putParcelableArrayListExtra("you_like", liked);
        TradingSuccessActivity activity = Robolectric.buildActivity(TradingSuccessActivity.class, intent).setup().get();
        waitFor(() -> shows(activity, "东北木耳"));
        // The go-on button must lead to the order detail carrying order id 31 from this screen's
        // own extras.
        activity.findViewById(R.id.go_on).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhysicalOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("intent_key_order_id", 0));
    }
}
