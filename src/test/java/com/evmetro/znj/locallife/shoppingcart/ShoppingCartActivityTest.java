/*
 * Exercises the shopping cart screen against canned cart replies: listing, count changes,
 * settling, clearing ended goods, deleting, and reloading when the screen is returned to.
 * cartOfTwoItems saves user 7, sets a two-item cart as the list reply, builds the screen into the
 * cart field and returns its laid-out list. Tests that reload set a new list reply and drive the
 * controller through pause, stop, restart, start and resume. laidOut gives the list a fixed tall
 * size so findText and findView can reach every row. Sent data is read from the form bodies of the
 * update and delete requests.
 */
package com.evmetro.znj.locallife.shoppingcart;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShoppingCartActivityTest extends AppTestCase {

    /**
     * The controller cartOfTwoItems builds; kept so a test can drive the screen's lifecycle. JUnit
     * makes a new test instance for each test, so each test gets its own.
     */
    private ActivityController<ShoppingCartActivity> cart;

    @Test
    public void cartShowsItsItemsChangesACountSettlesAndDeletes() throws Exception {
        // Logged in as uid 7 before the screen builds, as cartOfTwoItems does.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        // Item 1 is in stock, and its productEndTime is 60 s after serverTime; item 2 has
        // productStock 0, which puts it among the abnormal goods.
        answer("gdmm/list?service_name=gdmmCartItem", "{\"code\":200,\"serverTime\":1500000000,\"data\":[{\"shopId\":9,"
                + "\"shopName\":\"长春老店\",\"productList\":[{\"cartItemId\":1,\"goodsId\":5,\"productId\":31,"
                + "\"goodsName\":\"长白山人参\",\"num\":1,\"price\":88.0,\"productStock\":5,\"upperOrders\":10,"
                + "\"productEndTime\":1500000060},{\"cartItemId\":2,\"goodsId\":6,\"productId\":32,\"goodsName\":\"售罄鹿茸\","
                + "\"num\":1,\"price\":50.0,\"productStock\":0,\"productEndTime\":1900000000}]}]}");
        answer("gdmm/update", "{\"code\":200}");
        answer("gdmm/delete", "{\"code\":200}");
        ShoppingCartActivity activity = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        @SuppressWarnings("unchecked")
        RecyclerView list = ((PullToRefreshBase<RecyclerView>) activity.findViewById(R.id.shopping_cart_recyclerview)).getRefreshableView();
        // More than two adapter entries are waited for, since that count is not reached before
        // this reply has loaded.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        // The pull-to-refresh holder gives the list no height, so it is laid out before rows are
        // searched.
        laidOut(list);
        assertTrue(findText(list, "长春老店") != null && findText(list, "长白山人参") != null);
        assertTrue("the sold-out item is listed among the abnormal ones", findText(list, "售罄鹿茸") != null);

        // the count picker asks the server for 2
        ((NumberPickView) list.findViewById(R.id.num)).performRightClick();
        // The picker's right control adds one to num 1, so the update asks for num=2.
        RecordedRequest update = takeRequest("gdmm/update");
        assertTrue(update.getBody().readUtf8().contains("num=2"));

        // a changed item is selected (so all are); settling it confirms the order on PayActivity
        final RoundCheckBox selectAll = (RoundCheckBox) activity.findViewById(R.id.shopping_cart_select_all);
        // Select-all becomes checked once the changed item is selected, so it is waited for.
        waitFor(selectAll::isChecked);
        assertTrue(selectAll.isChecked());
        activity.findViewById(R.id.shopping_cart_settle).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // One order is handed to PayActivity, the shop that holds the selected item.
        assertEquals(1, pay.getExtras().getParcelableArrayList("intent_key_order_list").size());

        // two minutes on the item has ended: settling shows it among the abnormal goods, clearing deletes it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        activity.findViewById(R.id.shopping_cart_settle).performClick();
        idle();
        View abnormal = activity.findViewById(R.id.abnormal_recycler);
        assertTrue(shows(activity, activity.getString(R.string.abnormal_goods_title)));
        // The ended item shows in the abnormal list with its count of 2 from the earlier update.
        assertTrue(findText(abnormal, "长白山人参") != null && findText(abnormal, "x2") != null);
        findText(activity.getWindow().getDecorView(), activity.getString(R.string.abnormal_goods_clear)).performClick();
        // Clearing deletes cart item 1; the body's ids value starts with 1 and an underscore.
        assertTrue(takeRequest("gdmm/delete").getBody().readUtf8().contains("ids=1_"));
        // the cart as the server has it again (the item's check box cleared)
        waitFor(() -> !findView(rowOf(findText(laidOut(list), "长白山人参")), RoundCheckBox.class).isChecked());

        // edit, select all, delete
        activity.findViewById(R.id.toolbar_right_text).performClick();
        // The toolbar's right text switches to edit mode; idle lets the screen update before
        // select-all is clicked.
        idle();
        activity.findViewById(R.id.shopping_cart_select_all).performClick();
        idle();
        activity.findViewById(R.id.shopping_cart_delete).performClick();
        RecordedRequest delete = takeRequest("gdmm/delete");
        // Deleting all in edit mode sends the remaining item's id, 1.
        assertTrue(delete.getBody().readUtf8().contains("ids=1"));
    }

    @Test
    public void countsOfTwoItemsChangedOneAfterTheOtherAreBothSent() throws Exception {
        // Both count changes need an update reply.
        answer("gdmm/update", "{\"code\":200}");
        RecyclerView list = cartOfTwoItems();
        findView(rowOf(findText(list, "长白山人参")), NumberPickView.class).performRightClick();
        // The second click comes right after the first, before its request has been answered.
        findView(rowOf(findText(list, "鹿茸")), NumberPickView.class).performRightClick();
        String first = takeRequest("gdmm/update").getBody().readUtf8();
        String second = takeRequest("gdmm/update").getBody().readUtf8();
        // The two bodies are joined, so the order they arrive in doesn't matter; the trailing &
        // keeps id=1 from also matching a longer id such as 12.
        assertTrue(first + second, (first + second).contains("id=1&") && (first + second).contains("id=2&"));
    }

    @Test
    public void theCountPickerOfACartRowHasItsHeight() throws Exception {
        RecyclerView list = cartOfTwoItems();
        // The picker is taken from the first item's row in the laid-out list.
        NumberPickView picker = findView(rowOf(findText(list, "长白山人参")), NumberPickView.class);
        // 23dp and its border
        assertTrue("height " + picker.getHeight(), picker.getHeight() >= DensityUtils.dpToPixel(list.getContext(), 23));
    }

    @Test
    public void aCartEmptiedMeanwhileShowsNoGoodsOnReturn() throws Exception {
        RecyclerView list = cartOfTwoItems();

        // the goods were bought meanwhile: back on the cart the server has none
        answer("gdmm/list?service_name=gdmmCartItem", "{\"code\":200,\"serverTime\":1500000100,\"data\":[]}");
        // Takes the screen away and back again so it reloads, now from the empty reply.
        cart.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A single adapter entry holding the R.id.look view stands for the empty cart, and the
        // bought item is gone.
        assertTrue(findText(laidOut(list), "长白山人参") == null && list.findViewById(R.id.look) != null);
    }

    @Test
    public void goodsSelectedBeforeTheCartReloadsAreNotSettledAfterIt() throws Exception {
        RecyclerView list = cartOfTwoItems();
        // Both items are selected before the cart reloads.
        cart.get().findViewById(R.id.shopping_cart_select_all).performClick();
        idle();

        // back on the cart, the server has only one of them and its row comes unchecked
        answer("gdmm/list?service_name=gdmmCartItem", "{\"code\":200,\"serverTime\":1500000100,\"data\":[{\"shopId\":9,"
                + "\"shopName\":\"长春老店\",\"productList\":[{\"cartItemId\":1,\"goodsId\":5,\"productId\":31,"
                + "\"goodsName\":\"长白山人参\",\"num\":1,\"price\":88.0,\"productStock\":5,\"productEndTime\":1900000000}]}]}");
        // Returning to the screen reloads it from the one-item reply.
        cart.pause().stop().restart().start().resume();
        waitFor(() -> findText(laidOut(list), "鹿茸") == null);
        // Selection doesn't carry over the reload, so select-all stays unchecked.
        assertFalse(((RoundCheckBox) cart.get().findViewById(R.id.shopping_cart_select_all)).isChecked());
        cart.get().findViewById(R.id.shopping_cart_settle).performClick();
        // With nothing selected, settling starts no activity.
        assertNull(shadowOf(cart.get()).getNextStartedActivity());
    }

    /** A logged-in buyer's cart of two goods in one shop, opened (as {@link #cart}) and laid out. */
    private RecyclerView cartOfTwoItems() throws InterruptedException {
        // Same user and same shop as the first test, but both items are in stock and end far after
        // serverTime.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7}", UserInfo.class));
        answer("gdmm/list?service_name=gdmmCartItem", "{\"code\":200,\"serverTime\":1500000000,\"data\":[{\"shopId\":9,"
                + "\"shopName\":\"长春老店\",\"productList\":[{\"cartItemId\":1,\"goodsId\":5,\"productId\":31,"
                + "\"goodsName\":\"长白山人参\",\"num\":1,\"price\":88.0,\"productStock\":5,\"productEndTime\":1900000000},"
                + "{\"cartItemId\":2,\"goodsId\":6,\"productId\":32,\"goodsName\":\"鹿茸\",\"num\":1,\"price\":50.0,"
                + "\"productStock\":5,\"productEndTime\":1900000000}]}]}");
        // Stored in the cart field so the calling test can drive the lifecycle afterwards.
        cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        @SuppressWarnings("unchecked")
        RecyclerView list = ((PullToRefreshBase<RecyclerView>) cart.get().findViewById(R.id.shopping_cart_recyclerview)).getRefreshableView();
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        return laidOut(list);
    }

    /** The list laid out on a tall screen (its pull-to-refresh holder gives it no height of its own here). */
    private static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs force 480 x 4000 px whatever the list's layout params say, so rows below
        // the visible area get bound as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }
}
