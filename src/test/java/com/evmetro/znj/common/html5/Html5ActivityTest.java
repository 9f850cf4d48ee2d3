/*
 * Exercises the in-app web page screen in four ways: a page looked up by resource id, a link
 * handed in through NavigationUtil, the toolbar menu, and the bridge through which the page asks
 * the app to post a request. The menu's share entry appears only when the page has share data. The
 * bridge tests first wait for the host white list, read through reflection from the private
 * whiteListValue field. They then call WebviewUtil directly and read the reply off the web view's
 * current URL, where it is loaded as a javascript: call. Requests that reach the mock server show
 * which calls were actually sent.
 */
package com.evmetro.znj.common.html5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.PopupWindow;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Html5ActivityTest extends AppTestCase {

    @Test
    public void opensThePageOfItsResourceAndSharesIt() throws Exception {
        // The resource lookup returns both a link and a share URL: the link becomes the loaded
        // page, and the share URL gives the menu its share entry.
        answer("gdmm/list?uri=spring", "{\"code\":200,\"data\":[{\"title\":\"春季活动\",\"content\":\"快来参加\","
                + "\"linkUrl\":\"http://h5.example.com/spring\",\"shareUrl\":\"http://h5.example.com/spring\"}]}");
        // The gdmmParams answer supplies the host white list, here naming the page's own host.
        answer("gdmm/list?service_name=gdmmParams", "{\"code\":200,\"data\":[{\"value\":\"h5.example.com\"}]}");
        // created, not yet resumed: on resume the page is told by script that it appears
        ActivityController<Html5Activity> controller = Robolectric.buildActivity(Html5Activity.class,
                new Intent().putExtra("resourcesId", "spring")).create().start().postCreate(null);
        Html5Activity activity = controller.get();
        // The page loads only after the lookup replies, so the URL is polled for.
        waitFor(() -> "http://h5.example.com/spring".equals(activity.mCurrentWebView.getUrl()));
        assertEquals("http://h5.example.com/spring", activity.mCurrentWebView.getUrl());

        controller.resume().visible();
        // the menu holds 消息 / 首页 / 分享 once the page has something to share
        activity.findViewById(R.id.toolbar_right).performClick();
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Menu entries are found by tag, with tag 2 being the share entry; the second test shows
        // tag 1 present and tag 2 absent when there is no share data.
        View share = pop.getContentView().findViewWithTag(2);
        assertNotNull(share);
        share.performClick();
        idle();
        // Choosing the friend-circle target in the share panel ends in a toast saying it is not
        // supported, which is what is awaited below.
        activity.findViewById(R.id.news_share_ppq_ll).performClick();
        String notSupported = RuntimeEnvironment.getApplication().getString(R.string.share_friend_circle_not_support);
        waitFor(() -> notSupported.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(notSupported, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensTheLinkItIsGivenWithoutShareWhenThePageHasNone() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // NavigationUtil builds the start intent, which is taken from the shadow and used to start
        // the page screen, so the screen gets the same intent real callers produce.
        NavigationUtil.toHtml5(from, "http://h5.example.com/notice", null);
        Intent toPage = shadowOf(from).getNextStartedActivity();
        ActivityController<Html5Activity> controller = Robolectric.buildActivity(Html5Activity.class, toPage)
                .create().start().postCreate(null);
        // No lookup is involved here: the URL from the intent is loaded during create.
        assertEquals("http://h5.example.com/notice", controller.get().mCurrentWebView.getUrl());

        controller.resume().visible();
        controller.get().findViewById(R.id.toolbar_right).performClick();
        idle();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(menu.findViewWithTag(1));
        // Without share data the menu has entry 1 but no entry 2.
        assertNull(menu.findViewWithTag(2));
    }

    @Test
    public void sendsThePagesRequestsOnlyToWhiteListedHosts() throws Exception {
        // The white list must name the mock server's host, so it is read from SERVER at run time
        // instead of being fixed.
        String host = SERVER.url("/").host();
        answer("gdmm/list?service_name=gdmmParams", "{\"code\":200,\"data\":[{\"value\":\"" + host + "\"}]}");
        answer("agent/pay", "{\"paid\":0}");
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class,
                new Intent().setData(Uri.parse("http://h5.example.com/pay"))).create().start().postCreate(null).get();
        Field whiteList = Html5Activity.class.getDeclaredField("whiteListValue");
        whiteList.setAccessible(true);
        // whiteListValue is private, hence the reflection; waiting until it is non-null orders the
        // bridge calls after the list has loaded.
        waitFor(() -> getQuietly(whiteList, activity) != null);

        // the page asks the app to post {"orderId":"9"} (base64) to a host that is not on the list: nothing is sent
        String params = Base64.encodeToString("{\"orderId\":\"9\"}".getBytes(), Base64.NO_WRAP);
        String otherHost = "127.0.0.1".equals(host) ? "localhost" : "127.0.0.1";
        // The arguments are a request id, the URL, "0", the base64 parameters and their encoding
        // name; the JSON arrives at the server as form fields, as orderId=9 in the body.
        activity.new WebviewUtil().toHtml5AgentRequestJs("r1", SERVER.url("/agent/refund").newBuilder().host(otherHost)
                .build().toString(), "0", params, "base64");
        // to the listed host the request goes, and its answer is handed back to the page
        activity.new WebviewUtil().toHtml5AgentRequestJs("r2", SERVER.url("/agent/pay").toString(), "0", params, "base64");
        // The reply comes back as a javascript: URL calling agentresponsefromapp with the request
        // id and the raw response body, so the current URL carries it.
        String answered = "javascript:agentresponsefromapp('r2','{\"paid\":0}')";
        waitFor(() -> answered.equals(activity.mCurrentWebView.getUrl()));
        assertEquals(answered, activity.mCurrentWebView.getUrl());
        List<String> sent = new ArrayList<>();
        // takeRequest with a 200 ms timeout returns null once nothing more has arrived, which ends
        // the loop; the /agent/ prefix check skips other traffic such as the white-list lookup.
        for (RecordedRequest request; (request = SERVER.takeRequest(200, TimeUnit.MILLISECONDS)) != null; ) {
            if (request.getPath().startsWith("/agent/")) {
                sent.add(request.getPath() + " " + request.getBody().readUtf8());
            }
        }
        // Only the listed-host call produced a request; had the refund call gone out, it would
        // show as a second entry.
        assertEquals(Collections.singletonList("/agent/pay orderId=9"), sent);
    }

    @Test
    public void aPageRequestWithChineseTextIsSentAndItsAnswerHandedBack() throws Exception {
        answer("gdmm/list?service_name=gdmmParams", "{\"code\":200,\"data\":[{\"value\":\"" + SERVER.url("/").host() + "\"}]}");
        answer("agent/pay", "{\"shop\":\"Jack's 面馆\"}");
        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class,
                new Intent().setData(Uri.parse("http://h5.example.com/pay"))).create().start().postCreate(null).get();
        Field whiteList = Html5Activity.class.getDeclaredField("whiteListValue");
        whiteList.setAccessible(true);
        waitFor(() -> getQuietly(whiteList, activity) != null);

        // {"orderId":"9","remark":"长春"} in base64 holds a '+'
        String params = Base64.encodeToString("{\"orderId\":\"9\",\"remark\":\"长春\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        activity.new WebviewUtil().toHtml5AgentRequestJs("r3", SERVER.url("/agent/pay").toString(), "0", params, "base64");
        // Only orderId=9 is checked in the body; how the remark is encoded is not asserted.
        String body = takeRequest("agent/pay").getBody().readUtf8();
        assertTrue(body, body.contains("orderId=9"));
        // The single quote in the answer reaches the script escaped as \' so the quoted argument
        // closes only at its end; in Java source \\' yields that backslash and quote.
        String answered = "javascript:agentresponsefromapp('r3','{\"shop\":\"Jack\\'s 面馆\"}')";
        waitFor(() -> answered.equals(activity.mCurrentWebView.getUrl()));
        assertEquals(answered, activity.mCurrentWebView.getUrl());
    }

    /**
     * Lets the reflective read be used inside the waitFor lambda by turning the checked
     * IllegalAccessException into an unchecked one; setAccessible(true) is called before every
     * use.
     */
    private static Object getQuietly(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
