/*
 * Drives PayActivity with the extras a buy-now from the goods page carries. The first test shows
 * the order, submits it and lands on the order list. The second checks that an address picked
 * before wins over the default one. Replies for the address list, shipping fee and other invoke
 * calls are set before each screen is built.
 */
package com.evmetro.znj.locallife.pay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayActivityTest extends AppTestCase {

    @Test
    public void confirmingAnOrderShowsItAndSubmitCreatesItThenShowsItUnpaid() throws Exception {
        // The order screen needs a logged-in user. Both tests save uid 7 first.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13800000000\"}", UserInfo.class));
        answer("gdmm/list?service_name=gdmmUserAddress", "{\"code\":200,\"data\":[{\"userAddressId\":\"3\",\"consignee\":\"王五\","
                + "\"phone\":\"13800000000\",\"regionName\":\"长春市\",\"addressName\":\"人民大街1号\",\"isDefault\":1}]}");
        answer("gdmm/invoke?service_name=gdmmOrder&method_name=queryShippingFee", "{\"code\":200,\"data\":{\"shippingFee\":5.0}}");
        answer("gdmm/invoke?service_name=gdmmUserAccount", "{\"code\":200,\"data\":[{\"payId\":8,\"payName\":\"支付宝\"}]}");
        answer("gdmm/invoke", "{\"code\":200}");
        // amountAllPay 93.0 is the price 88.0 plus the 5.0 shipping fee, the 93 that the wait
        // below looks for.
        answer("gdmm/save", "{\"code\":200,\"data\":{\"parentOrderSn\":\"P100\",\"orderIdForBank\":100,\"amountAllPay\":93.0}}");
        answer("gdmmPay/payParams", "{\"code\":200,\"data\":{\"sign\":\"signed-order\"}}");
        // the extras GoodsDetailActivity passes for "buy now"
        ProductDetailInfo detail = new Gson().fromJson("{\"id\":5,\"name\":\"长白山人参\",\"price\":88.0,\"type\":1,\"shopId\":9,"
                + "\"shopName\":\"长春老店\",\"defaultProduct\":{\"id\":31,\"name\":\"长白山人参\",\"price\":88.0,\"stock\":5}}", ProductDetailInfo.class);
        // The product is turned into the order list by convertProductToOrderList, and the screen
        // is told it came from goods and is physical.
        Intent intent = new Intent().putParcelableArrayListExtra("intent_key_order_list", detail.convertProductToOrderList(detail, "", 1))
                .putExtra("intent_key_from", 1).putExtra("intent_key_source", "GOODS").putExtra("intent_key_physical", true);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The wait needs both the pay method from its reply and the amount from the order reply.
        waitFor(() -> findText(activity.findViewById(R.id.payment_option_layout), "支付宝") != null
                && ((TextView) activity.findViewById(R.id.pay_real_amount)).getText().toString().contains("93"));
        // The shipping fee must have been requested while the order was shown.
        takeRequest("gdmm/invoke?service_name=gdmmOrder&method_name=queryShippingFee");
        idle();
        View root = activity.getWindow().getDecorView();
        assertTrue(findText(root, "王五") != null && findText(root, "长白山人参") != null && findText(root, "支付宝") != null);
        assertTrue(((TextView) activity.findViewById(R.id.pay_real_amount)).getText().toString().contains("93"));

        activity.findViewById(R.id.pay_submit).performClick();
        RecordedRequest create = takeRequest("gdmm/save");
        String body = create.getBody().readUtf8();
        // The order request names the default product's id 31, not the goods id 5, together with
        // the answered address id 3.
        assertTrue(body, body.contains("productId=31") && body.contains("addressId=3"));
        // Alipay's stand-in answers unpaid: the app opens the orders waiting for payment
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderListActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 would mean intent_key_index was never put.
        assertEquals(1, next.getIntExtra("intent_key_index", -1));
    }

    @Test
    public void theAddressPickedBeforeIsTheOrdersEvenWhenTheDefaultComesLater() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13800000000\"}", UserInfo.class));
        // AddressManageActivity keeps the address the user picked
        SharedPreferenceManager.instance().setSelectAddress("4");
        // Address 4 is listed first and is not the default; address 3 is the default.
        answer("gdmm/list?service_name=gdmmUserAddress", "{\"code\":200,\"data\":[{\"userAddressId\":\"4\",\"consignee\":\"李四\","
                + "\"phone\":\"13900000000\",\"regionName\":\"长春市\",\"addressName\":\"重庆路2号\",\"isDefault\":0},"
                + "{\"userAddressId\":\"3\",\"consignee\":\"王五\",\"phone\":\"13800000000\",\"regionName\":\"长春市\","
                + "\"addressName\":\"人民大街1号\",\"isDefault\":1}]}");
        answer("gdmm/invoke", "{\"code\":200}");
        ProductDetailInfo detail = new Gson().fromJson("{\"id\":5,\"name\":\"长白山人参\",\"price\":88.0,\"type\":1,\"shopId\":9,"
                + "\"defaultProduct\":{\"id\":31,\"price\":88.0,\"stock\":5}}", ProductDetailInfo.class);
        Intent intent = new Intent().putParcelableArrayListExtra("intent_key_order_list", detail.convertProductToOrderList(detail, "", 1))
                .putExtra("intent_key_from", 1).putExtra("intent_key_source", "GOODS").putExtra("intent_key_physical", true);
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The address id may travel in the path or the body, so both are joined before the check.
        RecordedRequest fee = takeRequest("gdmm/invoke?service_name=gdmmOrder&method_name=queryShippingFee");
        String sent = fee.getPath() + fee.getBody().readUtf8();
        // The picked address 4 wins over the default 3.
        assertTrue(sent, sent.contains("addressId=4"));
        idle();
        View root = activity.getWindow().getDecorView();
        // Only the picked address's consignee appears; the default one's name must be absent.
        assertTrue(findText(root, "李四") != null && findText(root, "王五") == null);
    }
}
