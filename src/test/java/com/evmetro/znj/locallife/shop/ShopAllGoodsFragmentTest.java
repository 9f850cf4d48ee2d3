/*
 * Checks that the shop's all-goods list, on the second page of the shop screen's pager, asks for
 * the next page when pulled up at its end. The shop reply comes from ShopHomeActivityTest.SHOP and
 * the goods from a two-item gdmm/list reply. After the first page's request (currentPage=1) is
 * taken and a product shows, a pull-up must send currentPage=2.
 */
package com.evmetro.znj.locallife.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;


public class ShopAllGoodsFragmentTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheShopsGoodsLoadsTheNextPage() throws Exception {
        // Reuses the shop reply that ShopHomeActivityTest defines, so both tests open the same
        // shop.
        answer("gdmm/invoke?service_name=gdmmShop", ShopHomeActivityTest.SHOP);
        answer("gdmm/list?", "{\"code\":200,\"data\":[{\"id\":3,\"goodsId\":3,\"name\":\"长白山人参\",\"price\":88.0},"
                + "{\"id\":4,\"goodsId\":4,\"name\":\"黑木耳\",\"price\":3.0}]}");
        ShopHomeActivity activity = Robolectric.buildActivity(ShopHomeActivity.class,
                new Intent().putExtra("intent_key_store_id", 9)).setup().get();
        ((ViewPager) activity.findViewById(R.id.shop_home_viewpager)).setCurrentItem(1, false);
        // After jumping to the second pager page without animation, idling lets its fragment
        // create its list and load.
        idle();
        View list = activity.findViewById(R.id.shop_allgoods_fragment_rv);
        // The reply holds two goods, so two adapter entries mean the first page has loaded.
        waitFor(() -> ((PullToRefreshRecyclerView) list).getRefreshableView().getAdapter().getItemCount() == 2);
        // Taking page one's request leaves the paging request as the one the last line waits for.
        takeRequest("gdmm/list?", "currentPage=1");
        waitFor(() -> shows(list, "长白山人参"));
        // up to the end of the list, and once it rests, further up
        pullUp(list, list.getHeight() - 5, 300, 3);
        takeRequest("gdmm/list?", "currentPage=2");
    }
}
