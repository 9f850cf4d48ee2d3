/*
 * Checks that UserAgreementActivity shows the title from key_title and loads the page from key_url
 * into its WebView.
 */
package com.evmetro.znj.mine.settings.setting.ui;

import android.content.Intent;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserAgreementActivityTest extends AppTestCase {

    @Test
    public void showsTheGivenTitleAndLoadsTheGivenPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class)
                .putExtra("key_title", "隐私政策").putExtra("key_url", "http://localhost/agreement.html");
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        idle();
        assertTrue(shows(activity, "隐私政策"));
        // The shadow records the last URL given to loadUrl, so this checks the exact address
        // passed in.
        assertEquals("http://localhost/agreement.html", shadowOf(activity.mWebView).getLastLoadedUrl());
    }
}
