/*
 * Logs a user in, serves one exchange record, and checks that the conversion record screen lists
 * that record's item name once the reply arrives.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConvertRecordActivityTest extends AppTestCase {

    @Test
    public void theConversionRecordsListWhatWasConverted() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // In this reply createTime is a string, unlike the numeric times in the other replies.
        answer("gdmmExchange/record", "{\"code\":200,\"data\":[{\"exchangeId\":4,\"name\":\"保温杯\",\"catFood\":300,\"createTime\":\"1765000000\"}]}");
        Activity activity = Robolectric.buildActivity(ConvertRecordActivity.class).setup().get();
        waitFor(() -> shows(activity, "保温杯"));
    }
}
