/*
 * Robolectric tests of the auction screens, run against AppTestCase's local server with canned
 * JSON answers. They follow an offer through each screen: the list opens a goods' detail, and the
 * detail checks the offer before starting the order screen. The order screen passes the typed
 * price to the pay screen, which sends the offer once the payment password comes back. Robolectric
 * only records a started activity, so each next screen is built by hand from the recorded intent.
 * Other tests cover the offer list, the list of my offers and loading the next page when a list is
 * pulled up at its end.
 */
package com.evmetro.znj.auction;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.auction.AuctionDetailActivity;
import com.evmetro.znj.auction.auction.AuctionOfferedActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.auction.auction.AuctionOrderActivity;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuctionJobsTest extends AppTestCase {
    /**
     * One goods used in three ways: as a list row, as the detail answer, and as the parcel handed
     * to the pay screen. goodsId (5) and productId (50) differ so a test can tell which one a
     * request carries. auctionEndTime is 86,400 s (one day) after the serverTime that the list and
     * detail answers send.
     */
    static final String DETAIL = "{\"goodsId\":5,\"productId\":50,\"name\":\"青花瓷瓶\",\"title\":\"明代青花瓷瓶\",\"price\":100,"
            + "\"auctionMoneyIncreaseRange\":10,\"auctionEndTime\":1797086400,\"auctionOfferNumManual\":2,\"auctionClickNumManual\":30,\"stock\":1}";

    /**
     * Robolectric does not lay out the list on its own, so this measures it and lays it out at
     * 480x2000 px. Only after layout does the RecyclerView create child views for the rows.
     * getChildAt would return null otherwise. Call it again after the adapter fills, because rows
     * added later get views only at the next layout.
     */
    static RecyclerView laidOut(View refresh) {
        RecyclerView list = ((PullToRefreshRecyclerView) refresh).getRefreshableView();
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Before
    public void logIn() throws Exception {
        // a ButterKnife click left unanswered by an earlier test must not swallow this test's clicks
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // AppTestCase.startAfresh cleared LoginManager's static uid and userInfo, and JUnit runs
        // it before this method. So each test logs in again, here as user 7.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小明\",\"phone\":\"13812345678\"}", UserInfo.class));
    }

    @Test
    public void auctionListShowsTheGoodsAndOpensOne() throws Exception {
        // The answer is matched as a path prefix. It therefore also answers longer values such as
        // auctionType=13, and anything after the shown parameters.
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=auctionList&auctionType=1", "{\"code\":200,\"serverTime\":1797000000,\"data\":[" + DETAIL + "]}");
        final AuctionActivity activity = Robolectric.buildActivity(AuctionActivity.class, new Intent().putExtra("key_auction_type", 111)).setup().get();
        // A one-slot array, because the lambda can only capture effectively final locals yet must
        // hand back the view it finds.
        final View[] refresh = new View[1];
        // The list's answer arrives on an io thread, so this polls until the view exists and its
        // adapter holds at least one row.
        waitFor(() -> {
            refresh[0] = activity.findViewById(R.id.recycler_view);
            return refresh[0] != null && laidOut(refresh[0]).getAdapter().getItemCount() > 0;
        });
        // A second layout, because rows bound since the last one have no child views yet.
        RecyclerView list = laidOut(refresh[0]);
        View item = list.getChildAt(0);
        assertEquals("青花瓷瓶", ((TextView) item.findViewById(R.id.single_name)).getText().toString());
        item.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row's goodsId 5, not its productId 50, travels to the detail screen.
        assertEquals(5, next.getIntExtra("key_auction_id", 0));
    }

    @Test
    public void detailShowsTheGoodsAndAnOfferIsCheckedThenPriced() throws Exception {
        // Two prefixes match the detail request; the longer one wins and sends DETAIL. Every other
        // gdmm/invoke request, such as the offer check, gets code 200 with empty data.
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=auctionDetail", "{\"code\":200,\"serverTime\":1797000000,\"data\":" + DETAIL + "}");
        answer("gdmm/invoke", "{\"code\":200,\"data\":{}}");
        Intent intent = new Intent().putExtra("key_auction_id", 5).putExtra("key_auction_type", 1);
        final AuctionDetailActivity detail = Robolectric.buildActivity(AuctionDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tv_auction_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("明代青花瓷瓶", name.getText().toString());

        // the offer button shows once the countdown runs
        final View offer = detail.findViewById(R.id.btn_offer);
        waitFor(() -> offer.getVisibility() == View.VISIBLE);
        offer.performClick();
        // the offer is checked for this goods' product
        takeRequest("gdmm/invoke", "method_name=check&type=5&code=AUCTION&goodsId=50");
        // Polls for up to 100 × 20 ms = 2 s while running the main looper, as the check's answer
        // comes on an io thread. If nothing starts, order stays null and the next line fails with
        // a NullPointerException.
        Intent order = null;
        for (int i = 0; i < 100 && order == null; i++) {
            Thread.sleep(20);
            idle();
            order = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals(AuctionOrderActivity.class.getName(), order.getComponent().getClassName());

        // Built from the intent the detail screen started, so it gets exactly the extras the
        // detail passed on.
        AuctionOrderActivity orderScreen = Robolectric.buildActivity(AuctionOrderActivity.class, order).setup().get();
        assertEquals("青花瓷瓶", ((TextView) orderScreen.findViewById(R.id.tv_auction_name)).getText().toString());
        orderScreen.findViewById(R.id.btn_next).performClick();
        // With the price field empty, the click only shows this toast; no screen is started.
        assertEquals(orderScreen.getString(R.string.toast_input_offer), ShadowToast.getTextOfLatestToast());
        // ButterKnife takes clicks again only after the main looper has run. Without this, the
        // next click would be ignored.
        idle();
        ((EditText) orderScreen.findViewById(R.id.et_offer_price)).setText("120");
        orderScreen.findViewById(R.id.btn_next).performClick();
        Intent pay = shadowOf(orderScreen).getNextStartedActivity();
        assertEquals(AuctionPayActivity.class.getName(), pay.getComponent().getClassName());
        // The typed "120" reaches the pay screen as the item's money, 120.0.
        assertEquals(120.0, ((AuctionInfoItem) pay.getParcelableExtra("key_auction_detail")).getMoney(), 0.001);
    }

    @Test
    public void payScreenSendsTheOfferWithThePaymentPassword() throws Exception {
        // Both answers carry no data beyond what the pay screen needs to go on. The balance answer
        // has an empty object.
        answer("gdmm/invoke", "{\"code\":200}");
        answer("gdmmUserAccount/balance", "{\"code\":200,\"data\":{}}");
        // Builds the parcel that the order screen would pass: DETAIL with the money set to the
        // offer of 120.
        AuctionInfoItem item = new Gson().fromJson(DETAIL, AuctionInfoItem.class);
        item.setMoney(120);
        Intent intent = new Intent().putExtra("key_auction_detail", item).putExtra("key_auction_type", 1);
        AuctionPayActivity pay = Robolectric.buildActivity(AuctionPayActivity.class, intent).setup().get();
        assertEquals("青花瓷瓶", ((TextView) pay.findViewById(R.id.tv_auction_name)).getText().toString());
        // the payment password screen (request 4) answers with the password
        pay.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("intent_key_string", "123456"));
        RecordedRequest request = takeRequest("gdmm/invoke", "method_name=auctionPay");
        // Reading the body uses it up. takeRequest only read a clone, so the whole body is still
        // here.
        String body = request.getBody().readUtf8();
        // The offer goes out with goodsId 5, the password from the result, and the money as a
        // double (120 → "120.0"). The body is the failure message, so a failing run shows what was
        // sent.
        assertTrue(body, body.contains("goodsId=5") && body.contains("payPwd=123456") && body.contains("amount=120.0"));
        // The same 2 s poll as above, here for the screen started once the pay answer arrives.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            idle();
            next = shadowOf(pay).getNextStartedActivity();
        }
        assertEquals(AuctionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pay.getString(R.string.toast_offer_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOfferNeedingAVerifyCodeOnGoodsWithoutAnAddressAsksForTheAddressFirst() throws Exception {
        answer("gdmm/invoke", "{\"code\":200}");
        // The address list answers empty, so the user has no address.
        answer("gdmm/list?service_name=gdmmUserAddress", "{\"code\":200,\"data\":[]}");
        answer("gdmmUserAccount/balance", "{\"code\":200,\"data\":{\"availableAmount\":8000}}");
        // startAfresh cleared the preference manager's instance, so this setting starts fresh for
        // each test.
        SharedPreferenceManager.instance().setHasPaypassword(true);
        AuctionInfoItem item = new Gson().fromJson(DETAIL, AuctionInfoItem.class);
        item.setMoney(5000);
        Intent intent = new Intent().putExtra("key_auction_detail", item).putExtra("key_auction_type", 1);
        final AuctionPayActivity pay = Robolectric.buildActivity(AuctionPayActivity.class, intent).setup().get();
        final TextView balance = (TextView) pay.findViewById(R.id.tv_available_money);
        // Waits until the balance answer has been shown, before paying.
        waitFor(() -> balance.getText().length() > 0);
        pay.findViewById(R.id.btn_pay).performClick();
        // Runs what the click posted to the main looper.
        idle();
        // shows searches only the activity's own window.
        assertTrue(shows(pay, pay.getString(R.string.confirm_order_set_address_tips)));
    }

    @Test
    public void offerListShowsWhoOfferedHowMuch() throws Exception {
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=auctionOfferList&goodsId=5", "{\"code\":200,\"data\":["
                + "{\"goodsId\":5,\"uid\":8,\"userName\":\"老王\",\"money\":130,\"createTime\":1797000000}]}");
        // This screen is given the goods id as the string "5", where the other screens get an int.
        AuctionOfferListActivity activity = Robolectric.buildActivity(AuctionOfferListActivity.class,
                new Intent().putExtra("key_auction_id", "5")).setup().get();
        final RecyclerView list = laidOut(activity.findViewById(R.id.recycler_view));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        laidOut(activity.findViewById(R.id.recycler_view));
        assertEquals("老王", ((TextView) list.getChildAt(0).findViewById(R.id.offer_price_name)).getText().toString());
        // Only contains, so any text the row puts around the amount still passes.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.offer_price_money)).getText().toString().contains("130"));
    }

    @Test
    public void myOffersListTheAuctionsIOfferedOnAndOpenOne() throws Exception {
        // My offers are asked for with auctionType=13, and this prefix answers only that.
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=auctionList&auctionType=13", "{\"code\":200,\"data\":[" + DETAIL + "]}");
        AuctionOfferedActivity activity = Robolectric.buildActivity(AuctionOfferedActivity.class).setup().get();
        final RecyclerView list = laidOut(activity.findViewById(R.id.recycler_view));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        laidOut(activity.findViewById(R.id.recycler_view));
        assertEquals("青花瓷瓶", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A row of my offers opens the rise detail screen, not AuctionDetailActivity, still keyed
        // by goodsId 5.
        assertEquals(AuctionRiseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("key_auction_id", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfMyOffersLoadsTheNextPage() throws Exception {
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=auctionList&auctionType=13", "{\"code\":200,\"data\":["
                + "{\"goodsId\":5,\"name\":\"青花瓷瓶\",\"price\":100},{\"goodsId\":6,\"name\":\"紫砂茶壶\",\"price\":80}]}");
        AuctionOfferedActivity activity = Robolectric.buildActivity(AuctionOfferedActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> ((PullToRefreshRecyclerView) list).getRefreshableView().getAdapter().getItemCount() == 2);
        // Waits until the second row is shown, not just counted, so the pull starts on a drawn
        // list.
        waitFor(() -> shows(activity, "紫砂茶壶"));
        // Checks that the first load asked for page 1. It also takes that request off the queue
        // before the pull.
        takeRequest("gdmm/invoke?service_name=gdmmGoods&method_name=auctionList", "currentPage=1");
        // up to the end of the list, and once it rests, further up
        pullUp(list, 500, 450, 2);
        takeRequest("gdmm/invoke?service_name=gdmmGoods&method_name=auctionList", "currentPage=2");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheOfferListLoadsTheNextPage() throws Exception {
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=auctionOfferList&goodsId=5", "{\"code\":200,\"data\":["
                + "{\"goodsId\":5,\"uid\":8,\"userName\":\"老王\",\"money\":130},{\"goodsId\":5,\"uid\":9,\"userName\":\"小张\",\"money\":120}]}");
        AuctionOfferListActivity activity = Robolectric.buildActivity(AuctionOfferListActivity.class,
                new Intent().putExtra("key_auction_id", "5")).setup().get();
        View list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> ((PullToRefreshRecyclerView) list).getRefreshableView().getAdapter().getItemCount() == 2);
        waitFor(() -> shows(activity, "小张"));
        takeRequest("gdmm/invoke?service_name=gdmmGoods&method_name=auctionOfferList", "currentPage=1");
        // A single pull from y = 500, 450 px up in ten steps. Here it is enough for the request
        // below.
        press(list, 200, 500);
        move(0, -450);
        lift();
        takeRequest("gdmm/invoke?service_name=gdmmGoods&method_name=auctionOfferList", "currentPage=2");
    }
}
