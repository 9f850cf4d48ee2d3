/*
 * Opens the refund protocol screen through the navigation helper, then checks that the HTML served
 * for the protocol parameter is loaded into its WebView and that the screen carries the refund
 * protocol title.
 */
package com.evmetro.znj.mine.refund.protocol;

import android.app.Activity;
import android.webkit.WebView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundProtocolActivityTest extends AppTestCase {

    @Test
    public void theScreenShowsTheRefundProtocolOfTheServer() throws Exception {
        answer("gdmm/findByCode?service_name=gdmmParams&module=PAY&code=REFUND_PROTOCOL",
                "{\"code\":200,\"data\":{\"value\":\"<p>退款将在3个工作日内到账</p>\"}}");
        // A plain activity serves only as the starting point, so that the intent it starts can be
        // taken.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.toRefundProtocol(from);
        Activity protocol = Robolectric.buildActivity(RefundProtocolActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = (WebView) protocol.findViewById(R.id.webView);
        // The HTML is loaded after the reply arrives, so the wait polls the WebView's last
        // loadDataWithBaseURL call until one has been made.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("退款将在3个工作日内到账"));
        assertTrue(shows(protocol, "退款协议"));
    }
}
