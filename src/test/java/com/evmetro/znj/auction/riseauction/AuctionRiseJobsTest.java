/*
 * Exercises the rise-auction flow. The detail screen loads a goods with one existing offer, then
 * follows price pushes that the test sends over a websocket from the mock server, and its price
 * button opens the order screen at the pushed price. The order screen accepts only prices above
 * the current one in whole add-price steps before handing an AuctionInfoItem to the pay screen.
 * The provider, description and rule screens render the shop or HTML they are given, and each test
 * re-enables ButterKnife clicks and saves a user first.
 */
package com.evmetro.znj.auction.riseauction;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.auction.AuctionPayActivity;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.bean.Shop;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuctionRiseJobsTest extends AppTestCase {
    /**
     * type 11 matches the key_auction_type the tests pass, and the seeded auctionOfferList holds a
     * single offer of 130, which the detail shows as its first row before any push.
     */
    private static final String DETAIL = "{\"goodsId\":5,\"productId\":50,\"type\":11,\"name\":\"青花瓷瓶\",\"title\":\"明代青花瓷瓶\",\"price\":100,"
            + "\"auctionMoneyIncreaseRange\":10,\"auctionEndTime\":1797086400,\"auctionOfferNumManual\":1,"
            + "\"shop\":{\"name\":\"古玩店\"},"
            + "\"auctionOfferList\":[{\"goodsId\":5,\"uid\":8,\"userName\":\"老王\",\"money\":130,\"createTime\":1797000000}]}";

    /**
     * getNextStartedActivity removes the Intent it returns, so each call reports only the screen
     * started since the previous call, and null when none was.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Before
    public void logIn() throws Exception {
        // a ButterKnife click left unanswered by an earlier test must not swallow this test's clicks
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小明\"}", UserInfo.class));
    }

    @Test
    public void riseAuctionShowsTheOffersFollowsTheLivePriceAndLeadsToTheOrder() throws Exception {
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=auctionDetail", "{\"code\":200,\"serverTime\":1797000000,\"data\":" + DETAIL + "}");
        answer("gdmm/invoke", "{\"code\":200,\"data\":{}}");
        // the backend's websocket: it keeps the socket the app opens to push prices on it
        final WebSocket[] pushed = new WebSocket[1];
        // The server's current dispatcher is read from a private field by reflection; holding on
        // to it lets the wrapper pass every non-websocket request to the replies set up by
        // answer(), and lets the finally block put it back.
        Field field = MockWebServer.class.getDeclaredField("dispatcher");
        field.setAccessible(true);
        final Dispatcher answers = (Dispatcher) field.get(SERVER);
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Only paths starting with /websocket/webSocketServer are upgraded, and the server
                // side of the opened socket is stored in pushed[0] so the test can send messages
                // to the app.
                if (!request.getPath().startsWith("/websocket/webSocketServer")) {
                    return answers.dispatch(request);
                }
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        pushed[0] = webSocket;
                    }
                });
            }
        });
        try {
            Intent intent = new Intent().putExtra("key_auction_id", 5).putExtra("key_auction_type", 11);
            AuctionRiseDetailActivity activity = Robolectric.buildActivity(AuctionRiseDetailActivity.class, intent).setup().get();
            // Waits until the app has opened the socket and the detail reply has filled in the
            // name, so the pushes sent below reach a loaded screen.
            waitFor(() -> pushed[0] != null && activity.findViewById(R.id.tv_rise_auction_name) != null
                    && ((TextView) activity.findViewById(R.id.tv_rise_auction_name)).getText().length() > 0);
            assertEquals("明代青花瓷瓶", ((TextView) activity.findViewById(R.id.tv_rise_auction_name)).getText().toString());
            final ViewGroup offers = (ViewGroup) activity.findViewById(R.id.ll_all_offer_price);
            assertEquals("老王", ((TextView) offers.getChildAt(0).findViewById(R.id.offer_price_name)).getText().toString());

            // The push names group 5, matching the goodsId, and lists the new offer of 150 first
            // and the earlier 130 second; after it there are two offer rows, with the 150 one on
            // top.
            pushed[0].send("{\"webSocket\":\"auctionOfferList\",\"data\":{\"groupId\":\"5\",\"auctionOfferNum\":2,\"auctionOfferList\":["
                    + "{\"goodsId\":5,\"uid\":9,\"userName\":\"老李\",\"money\":150,\"createTime\":1797000100},"
                    + "{\"goodsId\":5,\"uid\":8,\"userName\":\"老王\",\"money\":130,\"createTime\":1797000000}]}}");
            waitFor(() -> offers.getChildCount() == 2);
            assertEquals("老李", ((TextView) offers.getChildAt(0).findViewById(R.id.offer_price_name)).getText().toString());

            // The order screen receives currentPrice 150.0, the pushed top offer, not the 130 that
            // the detail reply carried.
            activity.findViewById(R.id.tv_offer_price).performClick();
            Intent order = null;
            // Up to 100 rounds of 20 ms with idle() in between, about two seconds, for the click's
            // background work to start the order screen.
            for (int i = 0; i < 100 && order == null; i++) {
                Thread.sleep(20);
                idle();
                order = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(AuctionRiseOrderActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(150.0, order.getDoubleExtra("currentPrice", 0), 0.001);

            // idle() before each click lets ButterKnife's debounce re-enable clicks, and
            // nextScreen consumes each started Intent so that every assert sees only the latest
            // screen.
            idle();
            activity.findViewById(R.id.rela_auction_rule).performClick();
            assertEquals(AuctionRiseRuleActivity.class.getName(), nextScreen(activity));
            idle();
            activity.findViewById(R.id.rela_product_institution).performClick();
            assertEquals(AuctionRiseProviderActivity.class.getName(), nextScreen(activity));
            idle();
            activity.findViewById(R.id.rela_product_detial).performClick();
            assertEquals(AuctionRiseDescActivity.class.getName(), nextScreen(activity));
        } finally {
            // Restoring the original dispatcher keeps the websocket wrapper from outliving this
            // test on the shared SERVER, even when an assert throws.
            SERVER.setDispatcher(answers);
        }
    }

    @Test
    public void riseOrderOffersOnlyWholeStepsAboveTheCurrentPrice() throws Exception {
        // startPrice 100, addPrice 10 and currentPrice 100; the goods id travels as the int
        // intent_key_goods_id, while key_auction_id is a String.
        Intent intent = new Intent().putExtra("key_auction_id", "5").putExtra("intent_key_goods_id", 5).putExtra("goodsName", "青花瓷瓶")
                .putExtra("startPrice", 100.0).putExtra("addPrice", 10.0).putExtra("currentPrice", 100.0).putExtra("type", 11);
        AuctionRiseOrderActivity order = Robolectric.buildActivity(AuctionRiseOrderActivity.class, intent).setup().get();
        EditText price = (EditText) order.findViewById(R.id.et_user_price);
        // The field starts one step above the current price, 100 + 10, written with two decimals.
        assertEquals("110.00", price.getText().toString());
        // 115 is 1.5 steps of 10 above 100, so it is refused as not a whole multiple.
        price.setText("115");
        order.findViewById(R.id.tv_submit_price).performClick();
        assertEquals(order.getString(R.string.toast_offer_error_intmultiple), ShadowToast.getTextOfLatestToast());
        idle();
        // 90 is below the current price of 100.
        price.setText("90");
        order.findViewById(R.id.tv_submit_price).performClick();
        assertEquals(order.getString(R.string.toast_offer_error_less_currentprice), ShadowToast.getTextOfLatestToast());
        idle();
        // 120 is two whole steps above 100 and goes through to the pay screen.
        price.setText("120");
        order.findViewById(R.id.tv_submit_price).performClick();
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(AuctionPayActivity.class.getName(), pay.getComponent().getClassName());
        AuctionInfoItem offer = pay.getParcelableExtra("key_auction_detail");
        assertEquals(120.0, offer.getMoney(), 0.001);
        // The offer carries goodsId 5 from intent_key_goods_id, and type 11 moves on as
        // key_auction_type.
        assertEquals(5, offer.getGoodsId());
        assertEquals(11, pay.getIntExtra("key_auction_type", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void riseOrderBidStartingWithAPointAsksForTheOffer() throws Exception {
        Intent intent = new Intent().putExtra("key_auction_id", "5").putExtra("intent_key_goods_id", 5).putExtra("goodsName", "青花瓷瓶")
                .putExtra("startPrice", 100.0).putExtra("addPrice", 10.0).putExtra("currentPrice", 100.0).putExtra("type", 11);
        AuctionRiseOrderActivity order = Robolectric.buildActivity(AuctionRiseOrderActivity.class, intent).setup().get();
        EditText price = (EditText) order.findViewById(R.id.et_user_price);
        // The text is set to a lone point and then to .5, the way typing would enter it;
        // submitting that asks for an offer and starts no screen.
        price.setText(".");
        price.setText(".5");
        order.findViewById(R.id.tv_submit_price).performClick();
        assertEquals(order.getString(R.string.toast_input_offer), ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextScreen(order));
    }

    @Test
    public void providerDescriptionAndRulesShowWhatTheyAreGiven() throws Exception {
        Shop shop = new Gson().fromJson("{\"name\":\"古玩店\",\"address\":\"长春市人民大街1号\",\"content\":\"百年老店\"}", Shop.class);
        // Each screen gets its content through an extra: the provider a Shop parcel, and the
        // description and rule screens an HTML string under descData.
        AuctionRiseProviderActivity provider = Robolectric.buildActivity(AuctionRiseProviderActivity.class,
                new Intent().putExtra("goodsdetail", shop)).setup().get();
        assertEquals("古玩店", ((TextView) provider.findViewById(R.id.scodepay_order_shop_name)).getText().toString());
        assertEquals("长春市人民大街1号", ((TextView) provider.findViewById(R.id.scodepay_order_shop_addr_tv)).getText().toString());
        // The shop's content text ends up in the HTML loaded into the WebView.
        assertTrue(loaded((WebView) provider.findViewById(R.id.wv_auctionrise_detail)).contains("百年老店"));

        AuctionRiseDescActivity desc = Robolectric.buildActivity(AuctionRiseDescActivity.class,
                new Intent().putExtra("descData", "<p>釉色莹润</p>")).setup().get();
        // idle() runs queued main-thread work before the description WebView is read.
        idle();
        assertTrue(loaded((WebView) desc.findViewById(R.id.webview)).contains("釉色莹润"));

        AuctionRiseRuleActivity rule = Robolectric.buildActivity(AuctionRiseRuleActivity.class,
                new Intent().putExtra("descData", "<p>每次加价10元</p>")).setup().get();
        assertTrue(loaded((WebView) rule.findViewById(R.id.webview)).contains("每次加价10元"));
    }

    /**
     * Returns the HTML of the last loadDataWithBaseURL call, or an empty string when there was
     * none, so contains() fails its assert instead of throwing.
     */
    private static String loaded(WebView webView) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }
}
