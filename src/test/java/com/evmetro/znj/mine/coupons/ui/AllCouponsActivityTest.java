/*
 * Checks the all-coupons screen: its tab titles carry the counts from the count reply, and the
 * unused tab lists the coupons from the list reply.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.app.Activity;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class AllCouponsActivityTest extends AppTestCase {

    @Test
    public void theCouponsShowTheirCountsAndTheUnusedOnes() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmCoupon/count", "{\"code\":200,\"data\":{\"canUseNum\":2,\"usedNum\":1,\"canReceiveNum\":4}}");
        answer("gdmmCoupon/list", "{\"code\":200,\"data\":[{\"couponId\":3,\"couponName\":\"满100减10\",\"type\":1,"
                + "\"money\":10,\"archiveMoney\":100,\"beginTime\":1764547200,\"endTime\":1767225600}]}");
        Activity activity = Robolectric.buildActivity(AllCouponsActivity.class).setup().get();
        // canUseNum 2 is expected in the unused tab title as the count in parentheses.
        waitFor(() -> shows(activity, "满100减10") && shows(activity, "未使用(2)"));
        // archiveMoney 100 is expected formatted to two decimals, as 100.00, inside the threshold
        // text.
        assertTrue(shows(activity, "满100.00元可用"));
        String sent = requests();
        // The unused-coupon list is expected to be requested with type=2.
        assertTrue(sent, sent.contains("type=2"));
    }
}
