/*
 * Checks that the my-business screen lists a subscribed service with its conditions text and an
 * auto-renew label.
 */
package com.evmetro.znj.mine.business.ui;

import android.app.Activity;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BusinessActivityTest extends AppTestCase {

    @Test
    public void myBusinessListsTheSubscribedServices() throws Exception {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"nickName\":\"小李\"}", UserInfo.class));
        // One service with isUnsubscribe 0, the state this test expects to show the auto-renew
        // text.
        answer("gdmmMedal/business", "{\"code\":200,\"data\":[{\"code\":\"VIP\",\"conditions\":\"每月10元, 免运费\",\"isUnsubscribe\":0,\"medalId\":3}]}");
        Activity activity = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        // The wait is the only check; both texts must appear.
        waitFor(() -> shows(activity, "每月10元, 免运费") && shows(activity, "到期自动续费"));
    }
}
