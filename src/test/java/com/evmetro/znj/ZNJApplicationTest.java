/*
 * Checks that starting the app under Robolectric leaves its shared services ready: the app
 * instance is registered, Fresco is initialized, an RxJava error handler is set, the Retrofit
 * OkHttp client carries a HeaderInterceptor, and a saved user round-trips through Realm and is
 * removed again.
 */
package com.evmetro.znj;

import com.evmetro.znj.common.HeaderInterceptor;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.Interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ZNJApplicationTest extends AppTestCase {

    @Test
    public void onCreateSetsUpTheAppsServices() {
        ZNJApplication app = (ZNJApplication) RuntimeEnvironment.getApplication();
        assertSame(app, ZNJApplication.getInstance());
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(RxJavaPlugins.getErrorHandler());

        // OR-ing over every interceptor passes if any one of them is a HeaderInterceptor, whatever
        // its position in the chain.
        boolean hasHeaders = false;
        for (Interceptor interceptor : RetrofitManager.getInstance().getOkhttpClient().interceptors()) {
            hasHeaders |= interceptor instanceof HeaderInterceptor;
        }
        assertTrue(hasHeaders);

        // Realm is configured: the logged-in user is kept and cleared through the app's own code
        UserInfo userInfo = new Gson().fromJson("{\"uid\":7,\"phone\":\"13800000000\",\"nickName\":\"长春\"}", UserInfo.class);
        LoginManager.saveUserInfo(userInfo);
        assertTrue(LoginManager.checkLoginState());
        assertEquals("长春", RealmHelper.getUserInfo().getNickName());
        // clear() has to both end the login state and delete the stored user, so getUserInfo()
        // yields null afterwards.
        LoginManager.clear();
        assertFalse(LoginManager.checkLoginState());
        assertEquals(null, RealmHelper.getUserInfo());
    }
}
