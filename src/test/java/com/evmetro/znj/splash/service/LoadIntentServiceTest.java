/*
 * Checks that LoadIntentService saves what the server reports into RealmHelper's store: the latest
 * app version and the sensitive-word list. It also checks that a version answer with no data
 * removes a version stored earlier. The service runs once on the test thread, and each test then
 * polls the store, because the saved data can appear only after later work has run.
 */
package com.evmetro.znj.splash.service;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class LoadIntentServiceTest extends AppTestCase {

    /** the stored data outlives the test (the store is the process's) */
    @After
    public void forgetStoredData() {
        // Both are removed after every test, so a version stored here cannot satisfy the next
        // test's checks.
        RealmHelper.deleteAppVersionInfo();
        RealmHelper.deleteSensitiveWordList();
    }

    @Test
    public void storesTheLatestVersionAndTheSensitiveWords() throws Exception {
        answer("app/version?appType=320", "{\"code\":200,\"data\":{\"versionCode\":94,\"desc\":\"新版本\",\"url\":\"app/new.apk\"}}");
        answer("gdmm/findByCode?service_name=gdmmParams", "{\"code\":200,\"data\":{\"value\":\"1\"}}");
        answer("gdmm/invoke?service_name=gdmmSpecialWord", "{\"code\":200,\"data\":{\"maxId\":9,\"names\":\"赌博,毒品\"}}");
        Robolectric.buildIntentService(LoadIntentService.class,
                new Intent(RuntimeEnvironment.getApplication(), LoadIntentService.class)).create().handleIntent();
        // Polls up to 100 times, 20 ms apart with an idle each time, about 2 seconds in all, until
        // both the version and the word are stored.
        for (int i = 0; i < 100 && (RealmHelper.getAppVersionInfo() == null || RealmHelper.getSensitiveWord("毒品") == null); i++) {
            Thread.sleep(20);
            idle();
        }
        UpgradeInfo info = RealmHelper.getAppVersionInfo();
        assertNotNull(info);
        assertEquals(94, info.getVersionCode());
        assertEquals("新版本", info.getDesc());
        // The words arrive as one comma-separated string, and a text that contains the first word
        // gives back that word.
        assertEquals("赌博", RealmHelper.getSensitiveWord("这里有赌博的内容"));
        assertEquals("毒品", RealmHelper.getSensitiveWord("毒品"));
    }

    @Test
    public void forgetsTheStoredVersionWhenTheServerHasNone() throws Exception {
        // A version is stored first so the test can see it removed.
        RealmHelper.saveAppVersionInfo(new Gson().fromJson("{\"versionCode\":94}", UpgradeInfo.class));
        answer("app/version?appType=320", "{\"code\":200,\"data\":null}");
        Robolectric.buildIntentService(LoadIntentService.class,
                new Intent(RuntimeEnvironment.getApplication(), LoadIntentService.class)).create().handleIntent();
        for (int i = 0; i < 100 && RealmHelper.getAppVersionInfo() != null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNull(RealmHelper.getAppVersionInfo());
    }
}
