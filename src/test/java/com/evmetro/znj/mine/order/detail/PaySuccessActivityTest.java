/*
 * Starts the pay-success screen with parent order P100 and an answer holding a consignee, no
 * orders and one liked goods. It checks that the consignee and the liked goods are shown and that
 * the request carried the parent order number.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class PaySuccessActivityTest extends AppTestCase {

    @Test
    public void theScreenShowsThePaidOrdersConsigneeAndTheLikedGoods() throws Exception {
        // The answered path leaves out parentOrderSn; the last line checks the sent request for
        // P100 instead.
        answer("gdmm/invoke?service_name=gdmmOrder&method_name=queryOrderListAfterPayBack",
                "{\"code\":200,\"data\":{\"parentOrderSn\":\"P100\",\"consignee\":\"李雷\",\"consigneePhone\":\"13800000000\","
                + "\"orderInfoList\":[],\"youLikeList\":[{\"goodsId\":9,\"name\":\"东北木耳\"}]}}");
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("intent_key_parnet_order_sn", "P100")).setup().get();
        waitFor(() -> shows(activity, "李雷") && shows(activity, "东北木耳"));
        assertTrue(requests().contains("parentOrderSn=P100"));
    }
}
