package com.evmetro.znj.upgrade;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.db.RealmHelper;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UpgradeManagerTest extends AppTestCase {

    /**
     * SharedPreferenceManager keeps the Context of the first test that used it (class statics live on between
     * tests), and with it the day an upgrade was last offered: bind it to this test's application.
     */
    @Before
    public void freshPreferences() throws Exception {
        // Clearing the static field makes the next use build a new instance; renaming the field
        // makes this throw NoSuchFieldException.
        Field instance = SharedPreferenceManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** the stored data outlives the test (the store is the process's) */
    @After
    public void forgetStoredData() {
        RealmHelper.deleteAppVersionInfo();
    }

    @Test
    public void offersANewerVersionOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the app is version 93: an older one on the server is not offered
        RealmHelper.saveAppVersionInfo(new Gson().fromJson(
                "{\"versionCode\":92,\"desc\":\"旧版本\",\"url\":\"app/old.apk\"}", UpgradeInfo.class));
        UpgradeManager.checkNewVersion(activity);
        idle();
        // No update content view means no upgrade was offered.
        assertNull(activity.findViewById(R.id.tv_update_content));

        // 94 is above the app's 93, so this one is offered.
        RealmHelper.saveAppVersionInfo(new Gson().fromJson(
                "{\"versionCode\":94,\"desc\":\"修复了已知问题\",\"url\":\"app/new.apk\"}", UpgradeInfo.class));
        UpgradeManager.checkNewVersion(activity);
        idle();
        assertEquals("修复了已知问题", ((TextView) activity.findViewById(R.id.tv_update_content)).getText().toString());
    }

    @Test
    public void offersAnOptionalUpgradeOnceADayAndAForcedOneEveryTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RealmHelper.saveAppVersionInfo(new Gson().fromJson(
                "{\"versionCode\":95,\"desc\":\"可选升级\",\"url\":\"app/new.apk\"}", UpgradeInfo.class));
        UpgradeManager.checkNewVersion(activity);
        idle();
        // Closing the optional offer, then checking again the same day, must show nothing.
        activity.findViewById(R.id.iv_close).performClick();
        idle();
        UpgradeManager.checkNewVersion(activity);
        idle();
        assertNull(activity.findViewById(R.id.tv_update_content));

        // a forced upgrade comes back the same day, and cannot be closed
        RealmHelper.saveAppVersionInfo(new Gson().fromJson(
                "{\"versionCode\":95,\"desc\":\"必须升级\",\"url\":\"app/new.apk\",\"forcedUpdate\":1}", UpgradeInfo.class));
        UpgradeManager.checkNewVersion(activity);
        idle();
        assertEquals("必须升级", ((TextView) activity.findViewById(R.id.tv_update_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_close).getVisibility());
    }
}
