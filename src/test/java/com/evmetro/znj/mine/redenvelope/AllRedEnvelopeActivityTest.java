/*
 * Logs a user in, serves a red-envelope list holding one envelope, and checks that the
 * all-red-envelopes screen shows that envelope's name once the reply has arrived.
 */
package com.evmetro.znj.mine.redenvelope;

import android.app.Activity;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AllRedEnvelopeActivityTest extends AppTestCase {

    @Test
    public void theRedEnvelopesListTheUsableOnes() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // The single envelope in this reply carries the name the wait below looks for, and its end
        // time is later than that of the envelope served as expired in the other file.
        answer("gdmmRedPacket/list", "{\"code\":200,\"data\":{\"maxCanUseRedEnvelopeMoney\":5,\"redEnvelopeInfos\":[{\"id\":2,\"name\":\"新人红包\",\"amount\":5,\"beginTime\":1764547200,\"endTime\":1767225600}]}}");
        Activity activity = Robolectric.buildActivity(AllRedEnvelopeActivity.class).setup().get();
        waitFor(() -> shows(activity, "新人红包"));
    }
}
