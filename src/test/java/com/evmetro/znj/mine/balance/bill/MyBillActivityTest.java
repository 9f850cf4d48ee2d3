/*
 * Checks that the bill screen builds a month tab from the months reply and lists that month's
 * trades under it.
 */
package com.evmetro.znj.mine.balance.bill;

import android.app.Activity;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyBillActivityTest extends AppTestCase {

    @Test
    public void theBillShowsAMonthTabWithTheTradesOfThatMonth() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmUserAccount/months", "{\"code\":200,\"data\":[1751328000]}");
        // The record is stubbed for the same month value that the months reply lists.
        answer("gdmmUserAccount/record?month=1751328000", "{\"code\":200,\"data\":{\"amount\":-30,"
                + "\"tradeInfos\":[{\"cname\":\"购物消费\",\"orderSn\":\"D1001\",\"tprice\":-30,\"dateStr\":\"07-01\"}]}}");
        Activity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        // The wait is the test's only check: it needs both the month tab label and the trade row
        // with cname and orderSn joined.
        waitFor(() -> shows(activity, "7月") && shows(activity, "购物消费D1001"));
    }
}
