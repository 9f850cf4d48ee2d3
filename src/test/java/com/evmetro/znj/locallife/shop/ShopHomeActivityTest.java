/*
 * Tests the shop home screen against canned server answers. The first test feeds the shop answer
 * into the header, the introduction and map screens started from it, and the goods list on the
 * pager's second tab. It then swaps enabled to 0 in the same answer and expects a closed-shop
 * toast. The second test leaves the shop request unanswered and walks the share menu to the
 * timeline button, expecting the activity to stay open. The GOODS and SHOP strings carry every
 * value the assertions look for.
 */
package com.evmetro.znj.locallife.shop;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.shop.introduce.ShopIntroduceActivity;
import com.evmetro.znj.locallife.shop.map.LocationMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ShopHomeActivityTest extends AppTestCase {

    /**
     * One goods record, used in both of the shop's goods lists and in the list answer.
     */
    private static final String GOODS = "{\"id\":3,\"name\":\"长白山人参\",\"title\":\"五年根\",\"price\":88.0,\"marketPrice\":99.0,\"salenum\":5}";

    /**
     * Package-private, so other tests in this package can reuse it. The closed-shop case edits
     * this string with replace, so the text "enabled":1 has to stay written exactly this way.
     */
    static final String SHOP = "{\"code\":200,\"data\":{\"shopId\":9,\"name\":\"长春老店\",\"goodsNum\":\"12\","
            + "\"goodsSaleNum\":\"30\",\"phone\":\"0431-1234\",\"address\":\"人民大街1号\",\"contentStr\":\"老字号\","
            + "\"enabled\":1,\"westWay\":\"43.88\",\"eastWay\":\"125.35\",\"recommendGoodsList\":[" + GOODS + "],\"lastLaunchGoodsList\":[" + GOODS + "]}}";

    @Test
    public void shopHomeShowsTheShopAndAllItsGoods() throws InterruptedException {
        // Answers are registered before the activity is built, so the requests it makes during
        // setup find them.
        answer("gdmm/invoke?service_name=gdmmShop", SHOP);
        answer("gdmm/list?", "{\"code\":200,\"data\":[" + GOODS + "]}");
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class,
                new Intent().putExtra("intent_key_store_id", 9)).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.shop_name_tv);
        // The name comes from a network answer that arrives off the main thread, so the test waits
        // for it before asserting.
        waitFor(() -> "长春老店".equals(name.getText().toString()));
        assertEquals("长春老店", name.getText().toString());
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.shop_close)));

        // its introduction
        activity.findViewById(R.id.shop_introduce_rela).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked right
        // after it. The intent is then used to build the target screen with the extras the home
        // screen put in it.
        Intent introduce = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopIntroduceActivity.class.getName(), introduce.getComponent().getClassName());
        ShopIntroduceActivity intro = Robolectric.buildActivity(ShopIntroduceActivity.class, introduce).setup().get();
        assertEquals("人民大街1号", ((TextView) intro.findViewById(R.id.shop_addr_tv)).getText().toString());

        // its place on the map
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.findViewById(R.id.shop_addr_rela).performClick();
        // The map intent carries the shop data, and the screen built from it shows the phone
        // number from the SHOP answer.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), map.getComponent().getClassName());
        LocationMapActivity mapActivity = Robolectric.buildActivity(LocationMapActivity.class, map).setup().get();
        assertEquals("0431-1234", ((TextView) mapActivity.findViewById(R.id.tell_tv)).getText().toString());

        // the second tab lists all the shop's goods
        ViewPager pager = (ViewPager) activity.findViewById(R.id.shop_home_viewpager);
        // Switching tabs creates the goods fragment, and idle() lets its setup run before the list
        // is looked up.
        pager.setCurrentItem(1);
        idle();
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.shop_allgoods_fragment_rv)).getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measuring with 0, 0 leaves the size unspecified. The layout to 480 by 2000 then gives
        // the RecyclerView room to bind its first row, so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.hot_rec_title);
        assertEquals("长白山人参", title.getText().toString());

        // a closed shop says so
        answer("gdmm/invoke?service_name=gdmmShop", SHOP.replace("\"enabled\":1", "\"enabled\":0"));
        // A second activity is built for the closed answer. The first activity is used only to
        // resolve the toast text.
        Robolectric.buildActivity(ShopHomeActivity.class, new Intent().putExtra("intent_key_store_id", 9)).setup();
        waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.shop_close)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void sharingToTheTimelineBeforeTheShopHasLoadedLeavesTheScreenUp() throws InterruptedException {
        // the shop's request fails: the server has no answer for it
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class,
                new Intent().putExtra("intent_key_store_id", 9)).setup().get();
        // Taking the unanswered request makes sure the shop request has already gone out before
        // the menu is opened.
        takeRequest("gdmm/invoke?service_name=gdmmShop");
        activity.findViewById(R.id.settings_iv).performClick();
        idle();
        // The popup's entries are found by their tag. The one tagged 2 opens the share panel that
        // holds the timeline button clicked next.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(2).performClick();
        idle();
        activity.findViewById(R.id.news_share_ppq_ll).performClick();
        idle();
        // Passes as long as the click on a shop that never loaded does not close the screen.
        assertFalse(activity.isFinishing());
    }

}
