/*
 * Tests the user's order screens against stubbed replies: searching orders, the order list's
 * paging, and the shipped order detail that leads to logistics. A search sends the typed keyword
 * from the first page, stores it in the local keyword history, and shows the found orders. A new
 * search replaces the earlier results, and a recreated search screen keeps one history board and
 * one result list. The searchForRice helper prepares a finished search for the tests that need
 * one, and a user is logged in before each test.
 */
package com.evmetro.znj.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.order.list.UserOrderListFragment;
import com.evmetro.znj.mine.order.list.search.UserOrderSearchActivity;
import com.evmetro.znj.mine.order.list.search.UserOrderSearchHistoryFragment;
import com.evmetro.znj.mine.order.logistics.LogisticsActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderJobsTest extends AppTestCase {

    /**
     * The order screens load data only for a logged-in user, so one is saved before each test.
     */
    @Before
    public void logIn() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
    }

    @Test
    public void searchingOrdersKeepsTheKeywordInTheHistoryAndListsTheFoundOrders() throws Exception {
        answer("gdmm/list?service_name=gdmmOrder", "{\"code\":200,\"data\":[{\"orderId\":31,\"shopName\":\"长春老店\",\"status\":1,\"type\":1,"
                + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}]}]}");
        UserOrderSearchActivity activity = Robolectric.buildActivity(UserOrderSearchActivity.class).setup().get();
        idle();
        EditText edit = (EditText) activity.findViewById(R.id.order_search_edit_text);
        edit.setText("大米");
        // Sending the search action from the keyboard triggers the search, just as the keyboard's
        // search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(activity, "长春老店"));
        // The keyword appears on the request as the percent-encoded UTF-8 bytes of the two typed
        // characters.
        assertTrue(requests().contains("keyword=%E5%A4%A7%E7%B1%B3"));
        // The keyword is also saved to the local history, where it is the first entry.
        assertEquals("大米", RealmHelper.getOrderSearchKeywordList().get(0).getKeyword());
    }

    @Test
    public void aSecondSearchReplacesTheFoundOrdersFromTheFirstPage() throws Exception {
        UserOrderSearchActivity activity = searchForRice().get();
        EditText edit = (EditText) activity.findViewById(R.id.order_search_edit_text);
        // Read and dropped so the later check sees only the second search's request.
        requests();

        // The reply is replaced before the second search, so none of the first search's shops are
        // in it.
        answer("gdmm/list?service_name=gdmmOrder", "{\"code\":200,\"data\":[{\"orderId\":40,\"shopName\":\"南湖小铺\",\"status\":1,\"type\":1,"
                + "\"orderItemList\":[{\"id\":9,\"orderId\":40,\"goodsType\":1,\"goodsName\":\"小米\",\"num\":1}]},"
                + "{\"orderId\":41,\"shopName\":\"红旗街店\",\"status\":1,\"type\":1,"
                + "\"orderItemList\":[{\"id\":10,\"orderId\":41,\"goodsType\":1,\"goodsName\":\"小米\",\"num\":3}]}]}");
        edit.setText("小米");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(activity, "南湖小铺"));
        // The first result is gone, so the list was cleared, not appended to.
        assertFalse(shows(activity, "长春老店"));
        // The trailing & makes sure the page number is exactly 1 and is followed by more
        // parameters, so the second search started again from the first page.
        assertTrue(requests().contains("keyword=%E5%B0%8F%E7%B1%B3&currentPage=1&"));
    }

    @Test
    public void aTurnedSearchScreenHoldsOneSearchBoardAndOneResultList() throws Exception {
        // Starts from a finished search, so both the history board and the result list have been
        // shown before the recreate.
        ActivityController<UserOrderSearchActivity> controller = searchForRice();
        controller.recreate();
        idle();
        // Exactly one of each fragment after recreation, so none is added twice next to the
        // restored ones.
        assertEquals(1, fragmentsOf(controller.get(), UserOrderSearchHistoryFragment.class));
        assertEquals(1, fragmentsOf(controller.get(), UserOrderListFragment.class));
    }

    @Test
    public void aShippedOrdersDetailShowsItsGoodsAndOpensTheLogistics() throws Exception {
        // Status 11 is the order state for which the detail's middle button is expected to open
        // the logistics screen.
        answer("gdmm/detail?service_name=gdmmOrder&orderId=31", "{\"code\":200,\"data\":{\"orderId\":\"31\",\"shopName\":\"长春老店\",\"status\":11,\"type\":1,"
                + "\"consignee\":\"李雷\",\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2,\"gdmmOrderRefundList\":[]}],"
                + "\"gdmmOrderRefundList\":[]}}");
        PhysicalOrderDetailActivity activity = Robolectric.buildActivity(PhysicalOrderDetailActivity.class,
                new Intent().putExtra("intent_key_order_id", 31)).setup().get();
        waitFor(() -> shows(activity, "大米"));
        // The middle button of the order item leads to the logistics screen.
        activity.findViewById(R.id.item_order_middle_button).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), next.getComponent().getClassName());
        // The order id is passed on under the same intent_key_order_id extra the detail was
        // started with.
        assertEquals(31, next.getIntExtra("intent_key_order_id", 0));

        // The queryShipping reply is stubbed only now, just before the logistics screen is built.
        answer("gdmm/invoke?service_name=gdmmOrder&method_name=queryShipping&orderId=31", "{\"code\":200,\"data\":{\"state\":2,\"company\":\"顺丰速运\","
                + "\"shippingNo\":\"SF1001\",\"contextList\":[{\"time\":\"2026-12-10 08:00\",\"detail\":\"已到长春转运中心\"}]}}");
        // Building the screen from the captured intent checks that the extra it carries is enough
        // to load the shipping data.
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, next).setup().get();
        // The waybill number and the carrier are shown after their label prefixes.
        waitFor(() -> shows(logistics, "运单编号：SF1001"));
        assertTrue(shows(logistics, "承运公司：顺丰速运"));
    }

    /** The order search, searched for 大米: two orders of two shops are found. */
    private static ActivityController<UserOrderSearchActivity> searchForRice() throws InterruptedException {
        // Two orders from two shops are answered, so the search screen must show several results.
        answer("gdmm/list?service_name=gdmmOrder", "{\"code\":200,\"data\":[{\"orderId\":31,\"shopName\":\"长春老店\",\"status\":1,\"type\":1,"
                + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}]},"
                + "{\"orderId\":32,\"shopName\":\"桂林路店\",\"status\":1,\"type\":1,"
                + "\"orderItemList\":[{\"id\":6,\"orderId\":32,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":1}]}]}");
        // Returns the controller so a caller can recreate the activity and still reach the new
        // instance through get().
        ActivityController<UserOrderSearchActivity> controller = Robolectric.buildActivity(UserOrderSearchActivity.class).setup();
        idle();
        EditText edit = (EditText) controller.get().findViewById(R.id.order_search_edit_text);
        edit.setText("大米");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Returns only after the first shop is shown, so callers start from a visible result list.
        waitFor(() -> shows(controller.get(), "长春老店"));
        return controller;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheOrdersLoadsTheNextPage() throws Exception {
        answer("gdmm/list?service_name=gdmmOrder", "{\"code\":200,\"data\":[{\"orderId\":31,\"shopName\":\"长春老店\",\"status\":1,\"type\":1,"
                + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}]},"
                + "{\"orderId\":40,\"shopName\":\"南湖小铺\",\"status\":1,\"type\":1,"
                + "\"orderItemList\":[{\"id\":9,\"orderId\":40,\"goodsType\":1,\"goodsName\":\"小米\",\"num\":1}]}]}");
        // Index 0 picks the first tab of the order list screen.
        Activity activity = Robolectric.buildActivity(UserOrderListActivity.class,
                new Intent().putExtra("intent_key_index", 0)).setup().get();
        waitFor(() -> shows(activity, "南湖小铺"));
        // The list has no id used here, so the widget is found by climbing up from a shown shop
        // name.
        View list = findText(activity.getWindow().getDecorView(), "南湖小铺");
        while (!(list instanceof PullToRefreshBase)) {
            list = (View) list.getParent();
        }
        press(list, 200, 450);
        move(0, -400);
        lift();
        takeRequest("gdmm/list?service_name=gdmmOrder", "currentPage=2");
    }
}
