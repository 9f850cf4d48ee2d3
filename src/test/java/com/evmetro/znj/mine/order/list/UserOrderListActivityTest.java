/*
 * Opens the tabbed order list at a given index and checks the list the user sees. The first test
 * polls for the shown RecyclerView, checks the shop of its first row, scans the recorded requests
 * for the status matching the tab, and clicks the row to open the detail. The second test checks
 * that an order without an item list is still shown beside one that has items. visibleList is the
 * search for a shown RecyclerView that the polling uses.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserOrderListActivityTest extends AppTestCase {

    @Test
    public void theListShowsTheOrdersOfTheStatusAndOpensTheirDetail() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmm/list?service_name=gdmmOrder", "{\"code\":200,\"data\":[{\"orderId\":31,\"shopName\":\"长春老店\",\"status\":1,\"type\":1,"
                + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}]}]}");
        // Tab index 2 is expected to ask for status=2, which is checked below.
        UserOrderListActivity activity = Robolectric.buildActivity(UserOrderListActivity.class,
                new Intent().putExtra("intent_key_index", 2)).setup().get();
        // Polls up to 100 rounds of 20 ms, about two seconds, until a shown list has an adapter
        // with items and has laid out at least one row. Only a shown list counts, because each tab
        // may hold its own list.
        RecyclerView list = null;
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            idle();
            list = visibleList(activity.getWindow().getDecorView());
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0) {
                break;
            }
        }
        // If polling ran out, list may still be null or empty, and this line then fails the test.
        View row = list.getChildAt(0);
        assertEquals("长春老店", ((TextView) row.findViewById(R.id.imb_store_name)).getText().toString());
        boolean asked = false;
        RecordedRequest request;
        // MockWebServer.takeRequest returns null when no request arrives within 100 ms, which ends
        // the loop. Every recorded request is checked, since this tab's list call need not be the
        // first one sent.
        while ((request = SERVER.takeRequest(100, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
            // |= keeps the flag true once any path has matched.
            asked |= request.getPath().contains("service_name=gdmmOrder&status=2");
        }
        assertTrue(asked);
        row.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhysicalOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(31, next.getIntExtra("intent_key_order_id", 0));
    }

    @Test
    public void anOrderWithoutItemsIsListedBesideTheOthers() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmm/list?service_name=gdmmOrder", "{\"code\":200,\"data\":[{\"orderId\":31,\"shopName\":\"长春老店\",\"status\":1,\"type\":1,"
                + "\"orderItemList\":[{\"id\":5,\"orderId\":31,\"goodsType\":1,\"goodsName\":\"大米\",\"num\":2}]},"
                + "{\"orderId\":32,\"shopName\":\"桂林路店\",\"status\":0,\"type\":1,\"productNum\":1}]}");
        UserOrderListActivity activity = Robolectric.buildActivity(UserOrderListActivity.class,
                new Intent().putExtra("intent_key_index", 0)).setup().get();
        waitFor(() -> shows(activity, "桂林路店"));
        assertTrue(shows(activity, "长春老店"));
    }

    /**
     * Depth-first search that returns the first RecyclerView for which isShown holds, meaning it
     * and all its ancestors are visible, or null if there is none. A view is tested before its
     * children, so the search never looks inside a shown RecyclerView.
     */
    private static RecyclerView visibleList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = visibleList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
