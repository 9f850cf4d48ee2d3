/*
 * Logs a user in and serves replies for the user's counts, the server time and one exchange item.
 * It then opens the exchange detail screen for id 4 and checks that the item's name appears and
 * that a request carried exchangeId=4.
 */
package com.evmetro.znj.mine.reward;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class ConvertDetailActivityTest extends AppTestCase {

    @Test
    public void theDetailShowsTheGoodsToConvert() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmFoodstamp/count", "{\"code\":200,\"data\":{\"catFood\":1200,\"catTicket\":3}}");
        answer("gdmm/timestamp", "{\"code\":200,\"data\":1765000000}");
        answer("gdmmExchange/detail", "{\"code\":200,\"data\":{\"exchangeId\":4,\"name\":\"保温杯\",\"stock\":10,\"imgUrlList\":[],"
                + "\"catFood\":300,\"price\":\"39\",\"endTime\":1766000000,\"detail\":\"\"}}");
        // The id extra given here is what the detail request sends back as exchangeId.
        ConvertDetailActivity activity = Robolectric.buildActivity(ConvertDetailActivity.class,
                new Intent().putExtra("key_convert_id", 4)).setup().get();
        waitFor(() -> shows(activity, "保温杯"));
        assertTrue(requests().contains("exchangeId=4"));
    }
}
