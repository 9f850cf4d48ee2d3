/*
 * Exercises the goods page: loading the goods, its shop and its comments, and adding to the cart
 * and buying through the standards panel. It also drags past the last picture to open the graphic
 * detail, shows a snap-up goods, and rebuilds the page after recreation. Each step answers the
 * server paths it needs before acting, then waits for the expected text or screen. textOf reads a
 * view's text by id.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailActivityTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void goodsDetailShowsTheGoodsAddsToCartAndBuysNow() throws Exception {
        // A logged-in user is saved so cart and buy actions can send their requests.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        // imgUrl holds two comma-separated pictures, which the drag below pages through. The
        // default product with id 31 is the one the cart and the order use.
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=detail", "{\"code\":200,\"data\":{\"id\":5,\"name\":\"长白山人参\","
                + "\"title\":\"五年根\",\"price\":88.0,\"marketPrice\":99.0,\"type\":1,\"shopId\":9,\"shopName\":\"长春老店\","
                + "\"imgUrl\":\"http://img/a.jpg,http://img/b.jpg\",\"detail\":\"<p>五年根人参</p>\",\"defaultProduct\":{\"id\":31,\"name\":\"长白山人参\",\"price\":88.0,\"stock\":5}}}");
        answer("gdmm/invoke?service_name=gdmmShop", "{\"code\":200,\"data\":{\"shopId\":9,\"name\":\"长春老店\",\"goodsNum\":\"12\","
                + "\"recommendGoodsList\":[{\"id\":6,\"name\":\"鹿茸\",\"price\":50.0,\"stock\":3,\"salenum\":7},{\"id\":7,\"name\":\"木耳\",\"price\":9.0,\"stock\":9}]}}");
        // Two comments with total 2 give the label 商品评价(2).
        answer("gdmm/invoke?service_name=gdmmGoodsComment", "{\"code\":200,\"data\":{\"total\":2,\"goodRate\":\"98%\","
                + "\"commentList\":[{\"id\":1,\"content\":\"很好\",\"createTime\":1500000000},{\"id\":2,\"content\":\"不错\"}]}}");
        answer("gdmm/save", "{\"code\":200}");
        answer("gdmm/invoke", "{\"code\":200}");
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("intent_key_goods_id", 5)).setup().get();
        // getDetailInfo stays null until the detail reply is applied.
        waitFor(() -> activity.getDetailInfo() != null);
        assertTrue(textOf(activity, R.id.product_detail_name).contains("长白山人参"));
        assertEquals("五年根", textOf(activity, R.id.product_detail_desc));
        // its price, stock, shop and comments
        waitFor(() -> shows(activity, "商品评价(2)") && shows(activity, "长春老店"));
        // 库存5件 comes from the default product's stock of 5.
        assertTrue(shows(activity, "88") && shows(activity, "库存5件") && shows(activity, "很好"));

        // add to cart: the standards open, their button sends the request
        activity.findViewById(R.id.product_detail_add_to_cart).performClick();
        idle();
        // The standards panel shows in the float container once the click's posted work has run.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goods_detail_float_container).getVisibility());
        activity.findViewById(R.id.btn_add_cart).performClick();
        RecordedRequest save = takeRequest("gdmm/save");
        // The cart request carries the default product's id 31.
        assertTrue(save.getBody().readUtf8().contains("productId=31"));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.toast_add_shopping_cart_success), ShadowToast.getTextOfLatestToast());

        // buy now: the standards, then the check, then the order is confirmed on PayActivity
        activity.findViewById(R.id.product_detail_buy_now).performClick();
        idle();
        activity.findViewById(R.id.btn_buy).performClick();
        // The check request comes before PayActivity starts, so the start is awaited with
        // peekNextStartedActivity, which leaves the intent in place for the read below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // A single product gives one order entry.
        assertEquals(1, pay.getExtras().getParcelableArrayList("intent_key_order_list").size());

        // dragged past the last picture far enough, the graphic detail opens; its hot-selling tab lists the shop's goods
        View pictures = activity.findViewById(R.id.product_detail_sliding_layout);
        // across is the view's width less 20 px. Each drag starts at across + 10, that is 10 px
        // from the right edge, and moves left by across.
        float across = pictures.getWidth() - 20;
        press(pictures, across + 10, 100);
        move(-across, 0);
        lift();
        // The first drag turns to the second of the two pictures. Idling one second of main-looper
        // time lets the turn settle before the second drag starts from the last picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(pictures, across + 10, 100);
        move(-across, 0);
        // Held past the last picture, the page shows the release hint; lifting then opens the
        // detail.
        assertTrue(shows(activity, "释放查看详情"));
        lift();
        idle();
        ((ViewPager) activity.findViewById(R.id.product_detail_pager)).setCurrentItem(1);
        // 已售7件 comes from the first recommended goods' salenum of 7.
        waitFor(() -> shows(activity, "已售7件"));

        // a snap-up goods shows its stock and the share already bought
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=detail&goodsId=6", "{\"code\":200,\"data\":{\"id\":6,\"name\":\"鹿茸\","
                + "\"catId\":18,\"type\":1,\"shopId\":9,\"defaultProduct\":{\"id\":32,\"price\":50.0,\"stock\":3,\"firstStock\":5,"
                + "\"systemTime\":1500000000,\"startTime\":1400000000,\"endTime\":1900000000}}}");
        GoodsDetailActivity snapUp = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("intent_key_goods_id", 6)).setup().get();
        waitFor(() -> "已抢40%".equals(textOf(snapUp, R.id.snap_up_ratio)));
        assertEquals("库存3件", textOf(snapUp, R.id.snap_up_stock));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTurnedGoodsPageHoldsEachOfItsPartsOnce() throws Exception {
        answer("gdmm/invoke?service_name=gdmmGoods&method_name=detail", "{\"code\":200,\"data\":{\"id\":5,\"name\":\"长白山人参\","
                + "\"price\":88.0,\"type\":1,\"shopId\":9,\"defaultProduct\":{\"id\":31,\"price\":88.0,\"stock\":5}}}");
        answer("gdmm/invoke", "{\"code\":200}");
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("intent_key_goods_id", 5)).setup();
        waitFor(() -> controller.get().getDetailInfo() != null);
        // recreate destroys the activity and builds a new instance as on a configuration change,
        // which loads the goods again.
        controller.recreate();
        GoodsDetailActivity activity = controller.get();
        waitFor(() -> activity.getDetailInfo() != null);
        // fragmentsOf counts the support fragments the new instance holds. Four means none were
        // added a second time beside the restored ones.
        assertEquals(4, fragmentsOf(activity, android.support.v4.app.Fragment.class));
    }

    /**
     * Returns the view's text as a String; the id must belong to a TextView.
     */
    private static String textOf(GoodsDetailActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

}
