/*
 * Robolectric tests for the coupon screens, each run signed in as uid 7. UseCouponsActivity is
 * covered for picking a usable coupon for an order and returning it, for rules that exclude other
 * coupons once one is picked, and for loading after the buyer leaves and comes back.
 * AllCouponsActivity is covered for linking to the expired list and for paging, and
 * DeprecatedCouponsActivity for keeping a single list fragment across recreation. Coupon JSON is
 * built from one template that varies the id and name, and in places the resource id or type.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponsJobsTest extends AppTestCase {

    /**
     * Template with the coupon id (%d) and the name (%s). Every coupon built from it is type 1 on
     * resource 31 unless the text is replaced afterwards.
     */
    private static final String COUPON = "{\"couponId\":%d,\"couponName\":\"%s\",\"type\":1,\"resourceId\":31,"
            + "\"money\":10,\"archiveMoney\":100,\"beginTime\":1764547200,\"endTime\":1767225600}";

    @Before
    public void logIn() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
    }

    @Test
    public void anOrderPicksAUsableCouponAndReturnsIt() throws Exception {
        answer("gdmmCoupon/useList", "{\"code\":200,\"data\":{\"useCouponsList\":[" + String.format(COUPON, 3, "人参满减券")
                + "],\"disableCouponsList\":[" + String.format(COUPON, 4, "家电满减券") + "],\"productIds\":[\"31\"]}}");
        Intent intent = new Intent().putExtra("intent_key_string", "{\"productIds\":[31]}");
        Activity activity = Robolectric.buildActivity(UseCouponsActivity.class, intent).setup().get();
        // The usable-coupon request must carry both useType=2 and disableType=6.
        takeRequest("gdmmCoupon/useList", "&useType=2&disableType=6");
        waitFor(() -> shows(activity, "人参满减券"));
        // The tab titles carry the counts of the usable list and the disabled list, one each here.
        assertTrue(shows(activity, "可用优惠券(1)") && shows(activity, "不可用优惠券(1)"));

        rowOf(findText(activity.getWindow().getDecorView(), "人参满减券")).findViewById(R.id.item_coupons_checkbox).performClick();
        idle();
        findText(activity.getWindow().getDecorView(), "确定").performClick();
        // Pressing the confirm button ends the screen with RESULT_OK and returns the picked
        // coupons, here only coupon 3.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<CouponsInfo> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("intent_key_list");
        assertEquals(1, picked.size());
        assertEquals(3, picked.get(0).getCouponId());
    }

    @Test
    public void theUnusedCouponsLeadToTheExpiredOnes() throws Exception {
        answer("gdmmCoupon/count", "{\"code\":200,\"data\":{\"canUseNum\":0,\"usedNum\":0,\"canReceiveNum\":0}}");
        answer("gdmmCoupon/list", "{\"code\":200,\"data\":[]}");
        Activity all = Robolectric.buildActivity(AllCouponsActivity.class).setup().get();
        waitFor(() -> findText(all.getWindow().getDecorView(), "查看已过期优惠券") != null);
        findText(all.getWindow().getDecorView(), "查看已过期优惠券").performClick();
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(DeprecatedCouponsActivity.class.getName(), next.getComponent().getClassName());

        // The next list reply is queued before the expired screen opens, so it receives the
        // expired coupon.
        answer("gdmmCoupon/list", "{\"code\":200,\"data\":[" + String.format(COUPON, 5, "过期满减券") + "]}");
        // Called here and again after the expired screen loads. Only the second result is checked
        // for type=4.
        requests();
        Activity expired = Robolectric.buildActivity(DeprecatedCouponsActivity.class, next).setup().get();
        waitFor(() -> shows(expired, "过期满减券"));
        assertTrue(shows(expired, "只显示最近30天内过期的优惠券"));
        assertTrue(requests().contains("type=4"));
    }

    @Test
    public void aTurnedExpiredCouponsScreenHoldsOneList() throws Exception {
        answer("gdmmCoupon/list", "{\"code\":200,\"data\":[" + String.format(COUPON, 5, "过期满减券") + ","
                + String.format(COUPON, 6, "过期立减券") + "]}");
        ActivityController<DeprecatedCouponsActivity> controller = Robolectric.buildActivity(DeprecatedCouponsActivity.class).setup();
        waitFor(() -> shows(controller.get(), "过期立减券"));
        // Recreating must not add a second list fragment on top of the restored one, so exactly
        // one is expected.
        controller.recreate();
        idle();
        assertEquals(1, fragmentsOf(controller.get(), CouponsListFragment.class));
    }

    @Test
    public void aPickedGoodsCouponRulesOutOthersForTheSameGoodsAndOtherKinds() throws Exception {
        // Coupons 3 and 8 are type 1 on resource 31. Coupon 6 has its resource replaced, 31
        // becoming 32. Coupon 7 has its type replaced, 1 becoming 2. No other part of the template
        // contains those strings.
        answer("gdmmCoupon/useList", "{\"code\":200,\"data\":{\"useCouponsList\":[" + String.format(COUPON, 3, "人参满减券") + ","
                + String.format(COUPON, 8, "人参立减券") + "," + String.format(COUPON, 6, "鹿茸满减券").replace("31", "32") + ","
                + String.format(COUPON, 7, "全店满减券").replace("\"type\":1", "\"type\":2") + "],\"productIds\":[\"31\",\"32\"]}}");
        Activity activity = Robolectric.buildActivity(UseCouponsActivity.class,
                new Intent().putExtra("intent_key_string", "{\"productIds\":[31,32]}")).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> shows(activity, "全店满减券"));
        // Before any pick, the type 2 coupon can also be chosen.
        assertTrue(checkbox(root, "全店满减券").isShown());
        checkbox(root, "人参满减券").performClick();
        idle();
        assertTrue(checkbox(root, "人参满减券").isShown());
        assertTrue(checkbox(root, "鹿茸满减券").isShown());
        // After picking coupon 3, coupon 8 for the same resource 31 and the type 2 coupon lose
        // their checkboxes. Coupon 6 for resource 32 keeps its checkbox.
        assertFalse(checkbox(root, "人参立减券").isShown());
        assertFalse(checkbox(root, "全店满减券").isShown());
    }

    @Test
    public void theCouponsLoadWhenTheBuyerComesBackBeforeTheyCame() throws Exception {
        answer("gdmmCoupon/useList", "{\"code\":200,\"data\":{\"useCouponsList\":[" + String.format(COUPON, 3, "人参满减券") + ","
                + String.format(COUPON, 8, "人参立减券") + "],\"disableCouponsList\":[" + String.format(COUPON, 4, "家电满减券")
                + "],\"productIds\":[\"31\"]}}");
        // the list is on its way (held back here) when the buyer leaves the screen; then the buyer comes back
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler());
        ActivityController<UseCouponsActivity> controller;
        try {
            controller = Robolectric.buildActivity(UseCouponsActivity.class,
                    new Intent().putExtra("intent_key_string", "{\"productIds\":[31]}")).setup();
            controller.pause().stop();
        } finally {
            // The handler is reset in finally so later requests, including those in this test, use
            // the normal io scheduler even if setup throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Coming back must request the list again, because the first request never completed. The
        // counts then show two usable coupons and one disabled.
        controller.restart().resume();
        Activity activity = controller.get();
        waitFor(() -> shows(activity, "人参满减券"));
        assertTrue(shows(activity, "可用优惠券(2)") && shows(activity, "不可用优惠券(1)"));
    }

    /**
     * Finds the checkbox in the row showing the given coupon name.
     */
    private static View checkbox(View root, String coupon) {
        return rowOf(findText(root, coupon)).findViewById(R.id.item_coupons_checkbox);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheCouponsLoadsTheNextPage() throws Exception {
        // The count reply is queued with the list reply, since AllCouponsActivity requests both.
        answer("gdmmCoupon/count", "{\"code\":200,\"data\":{\"canUseNum\":2,\"usedNum\":0,\"canReceiveNum\":2}}");
        answer("gdmmCoupon/list", "{\"code\":200,\"data\":[" + String.format(COUPON, 3, "人参满减券") + ","
                + String.format(COUPON, 4, "家电满减券") + "]}");
        Activity activity = Robolectric.buildActivity(AllCouponsActivity.class).setup().get();
        waitFor(() -> shows(activity, "家电满减券"));
        View list = findText(activity.getWindow().getDecorView(), "家电满减券");
        // Parents are climbed from the coupon name to the pull-to-refresh widget that must receive
        // the drag.
        while (!(list instanceof PullToRefreshBase)) {
            list = (View) list.getParent();
        }
        press(list, 200, 450);
        move(0, -400);
        lift();
        takeRequest("gdmmCoupon/list", "currentPage=2");
    }
}
