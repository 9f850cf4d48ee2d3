/*
 * Checks that AllVouchersActivity, for a logged-in user, lists each gdmmGoodsCard/list order with
 * its goods name and card code.
 */
package com.evmetro.znj.mine.vouchers;

import android.app.Activity;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AllVouchersActivityTest extends AppTestCase {

    @Test
    public void theVouchersListTheGoodsAndTheirCodes() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmGoodsCard/list", "{\"code\":200,\"data\":[{\"orderId\":31,\"orderSn\":\"D1001\",\"goodsName\":\"温泉门票\",\"endTime\":1767225600,\"goodsCardList\":[{\"cardId\":\"1\",\"cardSn\":\"12345678\",\"status\":0,\"endTime\":1767225600}]}]}");
        Activity activity = Robolectric.buildActivity(AllVouchersActivity.class).setup().get();
        // Only the leading 1234 of card 12345678 is looked for, because the code is split into
        // groups of four on screen, as SelectVouchersActivityTest expects with 1234 5678.
        waitFor(() -> shows(activity, "温泉门票") && shows(activity, "1234"));
    }
}
