/*
 * Tests the refund flow against stubbed replies. The refund screen opens the refund records, whose
 * rows open a record's detail. A refund to a bank card rejects an amount above what may be
 * refunded, then asks for the pay password on a separate screen, and once that screen's result
 * comes back sends one request with the card, amount and password and closes. The records list
 * also asks for page two when dragged upward past its end. Each test saves a logged-in user first.
 */
package com.evmetro.znj.mine.refund;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.refund.detail.RefundDetailActivity;
import com.evmetro.znj.mine.refund.list.RefundListActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundJobsTest extends AppTestCase {

    @Test
    public void theRefundRecordsListTheRefundsAndOpenTheirDetail() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // The amount extra gives the refund screen the balance that may be refunded.
        Activity refund = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("intent_key_amount", 100d)).setup().get();
        idle();
        // The text on the right of the toolbar opens the refund records.
        refund.findViewById(R.id.toolbar_right_text).performClick();
        idle();
        Intent next = shadowOf(refund).getNextStartedActivity();
        assertEquals(RefundListActivity.class.getName(), next.getComponent().getClassName());

        answer("gdmm/list?service_name=", "{\"code\":200,\"data\":[{\"id\":3,\"amount\":88,\"handCharge\":2,\"createTime\":1765000000,"
                + "\"status\":1,\"bankName\":\"工商银行\",\"accountName\":\"李雷\"}]}");
        // The records screen is built from the captured intent, so it gets the extras the refund
        // screen put there.
        Activity list = Robolectric.buildActivity(RefundListActivity.class, next).setup().get();
        // The amount 88 is shown with two decimals.
        waitFor(() -> shows(list, "88.00"));
        RecyclerView recycler = ((PullToRefreshRecyclerView) list.findViewById(R.id.recycler_view)).getRefreshableView();
        // The click goes to child 1 of the recycler, not child 0.
        recycler.getChildAt(1).performClick();
        idle();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity detailScreen = Robolectric.buildActivity(RefundDetailActivity.class, detail).setup().get();
        waitFor(() -> shows(detailScreen, "工商银行"));
    }

    @Test
    public void aRefundToTheBankCardIsSentWithTheAmountAndThePayPassword() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // Marks the user as having a pay password, which the flow below relies on when it reaches
        // the password screen.
        SharedPreferenceManager.instance().setHasPaypassword(true);
        answer("gdmm/invoke?service_name=gdmmUserAccount&method_name=refundBank", "{\"code\":200,\"data\":{\"id\":3,\"type\":0,"
                + "\"bankName\":\"工商银行\",\"account\":\"6222000011112222\",\"accountName\":\"李雷\"}}");
        // The rate parameter is answered along with the card, so the screen can work out its value
        // from the typed amount.
        answer("gdmm/findByCode?service_name=gdmmParams&module=PAY&code=RATE", "{\"code\":200,\"data\":{\"value\":\"0.001\"}}");
        Activity refund = Robolectric.buildActivity(RefundActivity.class, new Intent().putExtra("intent_key_amount", 500d)).setup().get();
        // The card number and the card type label both come from the refundBank reply.
        waitFor(() -> shows(refund, "6222000011112222") && shows(refund, "储蓄卡"));
        ((EditText) refund.findViewById(R.id.refund_amount)).setText("500");
        // Waits for the value 10.00, which the screen shows once the amount 500 has been typed.
        waitFor(() -> shows(refund, "10.00"));
        refund.findViewById(R.id.refund_next_button).performClick();
        idle();
        // Asking to refund 500 against a balance of 500 is refused with a toast saying the amount
        // exceeds the refundable balance.
        assertTrue(ShadowToast.showedToast("退款金额超过可退余额"));
        ((EditText) refund.findViewById(R.id.refund_amount)).setText("100");
        refund.findViewById(R.id.refund_next_button).performClick();
        idle();
        // After the amount is accepted, confirming on the next step starts the password screen.
        refund.findViewById(R.id.confirm_refund_next).performClick();
        idle();
        Intent password = shadowOf(refund).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), password.getComponent().getClassName());

        // Stubbed and drained only now, so the request taken next is the one the password result
        // causes.
        answer("gdmm/invoke", "{\"code\":200}");
        requests();
        // Feeds back the password screen's result as if the user had entered a password, which
        // should start the refund request.
        shadowOf(refund).receiveResult(password, Activity.RESULT_OK, new Intent().putExtra("intent_key_string", "123456"));
        // The refund form is read from the request body and URL-decoded before it is searched.
        String sent = URLDecoder.decode(takeRequest("gdmm/invoke").getBody().readUtf8(), "UTF-8");
        // bankCardId is the id 3 from the card reply, and the amount goes out as a double, 100.0.
        assertTrue(sent, sent.contains("method_name=refund") && sent.contains("bankCardId=3") && sent.contains("amount=100.0")
                && sent.contains("payPassword=123456") && sent.contains("refundWay=0"));
        // A successful refund closes the screen.
        waitFor(refund::isFinishing);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheRefundRecordsLoadsTheNextPage() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmm/list?service_name=", "{\"code\":200,\"data\":[{\"id\":3,\"amount\":88,\"createTime\":1765000000,\"status\":1},"
                + "{\"id\":4,\"amount\":66,\"createTime\":1765100000,\"status\":0}]}");
        // The records list can also be opened directly with a balance extra, without going through
        // the refund screen.
        Activity activity = Robolectric.buildActivity(RefundListActivity.class,
                new Intent().putExtra("intent_key_balance_amount", 100d)).setup().get();
        // The second record, 66, is the one at the end of the list.
        waitFor(() -> shows(activity, "66.00"));
        View list = activity.findViewById(R.id.recycler_view);
        press(list, 200, 450);
        move(0, -400);
        lift();
        takeRequest("gdmm/list", "currentPage=2");
    }
}
