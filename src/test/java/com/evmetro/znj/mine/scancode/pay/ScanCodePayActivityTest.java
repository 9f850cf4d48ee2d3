/*
 * Drives the scan-to-pay flow end to end against server replies registered with answer, checking
 * which requests the payment screen sends and which screen it opens next. The first test starts
 * from a scanned code in CaptureActivity and follows the intent it starts into
 * ScanCodePayActivity. The second builds ScanCodePayActivity directly from an intent carrying a
 * shop bean. Each test registers every reply before building the activity, because the screens ask
 * for shop and pay-method data as soon as they are set up. PayTask is driven through static calls,
 * so a result status set on it is reset afterwards.
 */
package com.evmetro.znj.mine.scancode.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.order.detail.PaySuccessQRCodeActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanCodePayActivityTest extends AppTestCase {

    @Test
    public void aShopsCodeOpensItsPaymentWhichSendsTheAmountAndStaysUnpaid() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmm/invoke?service_name=gdmmShop&method_name=findById", "{\"code\":200,\"data\":{\"shopId\":12,\"name\":\"街角咖啡\"}}");
        answer("gdmm/invoke?service_name=gdmmUserAccount&method_name=payMethod", "{\"code\":200,\"data\":[{\"payId\":8,\"payName\":\"支付宝\"}]}");
        answer("gdmm/save", "{\"code\":200,\"data\":{\"orderIdForBank\":501}}");
        answer("gdmmPay/payParams", "{\"code\":200,\"data\":{\"sign\":\"signed-501\"}}");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The scanned text carries shopId=12, which matches the shopId in the findById reply
        // registered above.
        capture.handleResult("maomaopersonallypay://?shopId=12");
        waitFor(() -> shadowOf(capture).peekNextStartedActivity() != null);
        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(ScanCodePayActivity.class.getName(), next.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(ScanCodePayActivity.class, next).setup().get();
        // The pay-method list arriving shows that loading finished; its only entry has payId 8,
        // which the order request later sends as payMethodId=8.
        waitFor(() -> shows(activity, "支付宝"));
        assertTrue(shows(activity, "街角咖啡"));
        ((EditText) activity.findViewById(R.id.scodepay_price_edit)).setText("25.5");
        activity.findViewById(R.id.scodepay_confirm_tv).performClick();
        // Traced: amount 25.5 as typed, shopId 12 from the scanned code, payMethodId 8 from the
        // pay-method reply, and code=SCAN, all in the form body.
        RecordedRequest order = takeRequest("gdmm/save");
        String body = order.getBody().readUtf8();
        assertTrue(body, body.contains("code=SCAN") && body.contains("shopId=12") && body.contains("amount=25.5")
                && body.contains("payMethodId=8"));
        // The orderIdForBank of 501 from the save reply is sent on to payParams, whose sign value
        // is what PayTask must receive next.
        assertTrue(takeRequest("gdmmPay/payParams").getBody().readUtf8().contains("orderId=501"));
        waitFor(activity::isFinishing);
        assertEquals("signed-501", PayTask.getLastOrderInfo());
        // No result status was set on PayTask in this test, so the screen closes without opening a
        // success screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPaidOrderOpensThePaySuccessScreenWithTheOrder() throws Exception {
        answer("gdmm/invoke?service_name=gdmmUserAccount&method_name=payMethod", "{\"code\":200,\"data\":[{\"payId\":8,\"payName\":\"支付宝\"}]}");
        answer("gdmm/save", "{\"code\":200,\"data\":{\"orderIdForBank\":502}}");
        answer("gdmmPay/payParams", "{\"code\":200,\"data\":{\"sign\":\"signed-502\"}}");
        Intent intent = new Intent().putExtra("key_scanpay_bean",
                new Gson().fromJson("{\"shopId\":12,\"name\":\"街角咖啡\",\"imgUrl\":\"http://img.example/12.png\"}", ShopInfoBean.class));
        Activity activity = Robolectric.buildActivity(ScanCodePayActivity.class, intent).setup().get();
        waitFor(() -> shows(activity, "支付宝"));
        ((EditText) activity.findViewById(R.id.scodepay_price_edit)).setText("8");
        // Status 9000 is the value under which this test expects the success screen; it is cleared
        // in finally because PayTask holds it statically and later tests would inherit it.
        PayTask.setResultStatus("9000");
        try {
            activity.findViewById(R.id.scodepay_confirm_tv).performClick();
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        } finally {
            PayTask.setResultStatus(null);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessQRCodeActivity.class.getName(), next.getComponent().getClassName());
        // The order id 502 comes from the save reply and the image URL from the shop bean in the
        // starting intent, not from anything typed.
        assertEquals(502, next.getIntExtra("intent_key_order_id", -1));
        assertEquals("http://img.example/12.png", next.getStringExtra("img_url"));
        assertTrue(activity.isFinishing());
    }
}
