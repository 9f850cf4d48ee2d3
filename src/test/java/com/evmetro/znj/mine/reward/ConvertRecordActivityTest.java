/*
 * Robolectric tests for the exchange-records screen. Each test stores a logged-in user and stubs
 * gdmmExchange/record with canned JSON. It then builds ConvertRecordActivity and checks one of two
 * things: that a record's name is rendered, or that an upward drag past the last row fires the
 * next-page request.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;
import android.view.View;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class ConvertRecordActivityTest extends AppTestCase {

    @Test
    public void theConversionRecordsListWhatWasConverted() throws Exception {
        // Stores a user with only uid and nickName before the activity is built, so the screen
        // starts with an account in place.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmExchange/record", "{\"code\":200,\"data\":[{\"exchangeId\":4,\"name\":\"保温杯\",\"catFood\":300,\"createTime\":\"1765000000\"}]}");
        Activity activity = Robolectric.buildActivity(ConvertRecordActivity.class).setup().get();
        // The name is polled because it appears only after the stubbed reply has been handled.
        waitFor(() -> shows(activity, "保温杯"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullingUpAtTheEndOfTheRecordsLoadsTheNextPage() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        answer("gdmmExchange/record", "{\"code\":200,\"data\":[{\"exchangeId\":4,\"name\":\"保温杯\",\"catFood\":300,\"createTime\":\"1765000000\"},"
                + "{\"exchangeId\":5,\"name\":\"雨伞\",\"catFood\":200,\"createTime\":\"1765100000\"}]}");
        Activity activity = Robolectric.buildActivity(ConvertRecordActivity.class).setup().get();
        waitFor(() -> shows(activity, "雨伞"));
        View list = activity.findViewById(R.id.recyclerView_convert_record);
        // Press at (200, 450), move up by 400, then release: together they form one upward drag on
        // the list, past its last row.
        press(list, 200, 450);
        move(0, -400);
        lift();
        // Passes only if a further record request asks for currentPage=2.
        takeRequest("gdmmExchange/record", "currentPage=2");
    }
}
