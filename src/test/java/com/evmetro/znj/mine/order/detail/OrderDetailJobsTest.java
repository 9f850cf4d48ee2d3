/*
 * Follows each pay-success screen to the detail it opens. Each test answers the server call its
 * screen makes, waits for the loaded text, clicks a button found by its label and checks the
 * started intent. Where useful, it then starts that target with the same intent and checks what
 * loads. TWO_SHOPS_PAID is one payment answer holding two shop orders under one parent order
 * number.
 */
package com.evmetro.znj.mine.order.detail;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.returngoods.ReturnGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailJobsTest extends AppTestCase {

    /**
     * Parent order P100 splits into order 31 and order 32 from two shops; the liked goods 东北木耳 is
     * the text the test waits on to know the answer was read.
     */
    private static final String TWO_SHOPS_PAID = "{\"code\":200,\"data\":{\"parentOrderSn\":\"P100\",\"amountAllPay\":128,"
            + "\"orderInfoList\":[{\"orderId\":31,\"shopName\":\"长春老店\",\"status\":2,\"type\":1,"
            + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}]},"
            + "{\"orderId\":32,\"shopName\":\"净月果园\",\"status\":2,\"type\":1,"
            + "\"orderItemList\":[{\"id\":6,\"orderId\":32,\"goodsType\":1,\"goodsName\":\"苹果\",\"num\":1}]}],"
            + "\"youLikeList\":[{\"goodsId\":9,\"name\":\"东北木耳\"}]}}";

    @Test
    public void thePaidOrdersOfSeveralShopsOpenTheirJointDetail() throws Exception {
        answer("gdmm/invoke?service_name=gdmmOrder&method_name=queryOrderListAfterPayBack&parentOrderSn=P100", TWO_SHOPS_PAID);
        Activity paid = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent().putExtra("intent_key_parnet_order_sn", "P100")).setup().get();
        waitFor(() -> shows(paid, "东北木耳"));
        // findText searches the whole window because the button is located by its label and not by
        // an id.
        findText(paid.getWindow().getDecorView(), "查看订单").performClick();
        idle();
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());

        // Started with the captured intent, the detail must show both shops of the parent order.
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        waitFor(() -> shows(detail, "长春老店") && shows(detail, "净月果园"));
        assertTrue(shows(detail, "苹果"));
    }

    @Test
    public void theCouponPaymentShowsThePaidAmountAndOpensTheVouchers() throws Exception {
        // Order 41 here carries only a shop, a type and the 98 total, with no items.
        answer("gdmm/invoke?service_name=gdmmOrder&method_name=queryOrderListAfterPayBack&parentOrderSn=P200", "{\"code\":200,\"data\":{"
                + "\"parentOrderSn\":\"P200\",\"amountAllPay\":98,\"orderInfoList\":[{\"orderId\":41,\"shopName\":\"火锅城\",\"type\":2}],"
                + "\"youLikeList\":[{\"goodsId\":9,\"name\":\"东北木耳\"}]}}");
        Activity paid = Robolectric.buildActivity(PaySuccessCouponActivity.class,
                new Intent().putExtra("intent_key_parnet_order_sn", "P200")).setup().get();
        // The answered amount 98 is shown with two decimals, as "98.00".
        waitFor(() -> shows(paid, "98.00") && shows(paid, "东北木耳"));
        findText(paid.getWindow().getDecorView(), "查看券码").performClick();
        idle();
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderDetailVoucherActivity.class.getName(), next.getComponent().getClassName());
        // The voucher button passes on order id 41, taken from the order in the answer.
        assertEquals(41, next.getIntExtra("intent_key_order_id", 0));
    }

    @Test
    public void aVoucherOrdersDetailShowsItsCodesAndAppliesForARefund() throws Exception {
        answer("gdmm/detail?service_name=gdmmOrder&orderId=41", "{\"code\":200,\"data\":{\"orderId\":\"41\",\"orderSn\":\"S4100\","
                + "\"shopName\":\"火锅城\",\"status\":2,\"type\":2,\"amountPay\":98,\"payMethodName\":\"微信支付\",\"orderItemList\":[{\"id\":7,"
                + "\"orderId\":41,\"goodsType\":2,\"goodsName\":\"火锅双人餐\",\"num\":1,\"productPrice\":98,\"canBackgoods\":1,"
                + "\"goodsCardList\":[{\"cardSn\":\"123456789012\",\"status\":0,\"endTime\":1800000000}]}]}}");
        Activity detail = Robolectric.buildActivity(OrderDetailVoucherActivity.class,
                new Intent().putExtra("intent_key_order_id", 41)).setup().get();
        waitFor(() -> shows(detail, "火锅双人餐"));
        assertTrue(shows(detail, "火锅城"));
        // The 12-digit card number is shown in groups of four, so 123456789012 becomes "1234 5678
        // 9012".
        assertTrue(shows(detail, "1234 5678 9012"));
        // The status here is 2, and the waiting-for-payment text must not appear for it.
        assertFalse(shows(detail, "等待买家付款"));
        findText(detail.getWindow().getDecorView(), "申请退款").performClick();
        idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReturnGoodsActivity.class.getName(), next.getComponent().getClassName());
        // The refund screen receives the whole OrderItem as a Parcelable, which is read back here
        // by its goods name.
        assertEquals("火锅双人餐", ((OrderItem) next.getParcelableExtra("intent_key_order_item")).getGoodsName());
    }

    @Test
    public void aScanPaymentOpensTheScannedOrdersDetail() throws Exception {
        // No answer is set before this screen starts; the click relies only on the order id 51
        // from its extras.
        Activity paid = Robolectric.buildActivity(PaySuccessQRCodeActivity.class,
                new Intent().putExtra("intent_key_order_id", 51).putExtra("img_url", "http://img/shop.png")).setup().get();
        findText(paid.getWindow().getDecorView(), "查看订单").performClick();
        idle();
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(OrderDetailQRCodeActivity.class.getName(), next.getComponent().getClassName());
        // The scan success screen finishes as it opens the detail.
        assertTrue(paid.isFinishing());

        answer("gdmm/detail?service_name=gdmmOrder&orderId=51", "{\"code\":200,\"data\":{\"orderId\":\"51\",\"orderSn\":\"S5100\","
                + "\"shopName\":\"街角咖啡\",\"status\":2,\"type\":11,\"amountPay\":32.5,\"payTime\":1765000000,\"payMethodName\":\"余额支付\"}}");
        Activity detail = Robolectric.buildActivity(OrderDetailQRCodeActivity.class, next).setup().get();
        waitFor(() -> shows(detail, "街角咖啡"));
        // The answered 32.5 is shown with two decimals, as "32.50".
        assertTrue(shows(detail, "32.50"));
        assertTrue(shows(detail, "S5100"));
    }
}
