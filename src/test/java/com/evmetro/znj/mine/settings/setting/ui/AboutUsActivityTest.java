package com.evmetro.znj.mine.settings.setting.ui;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.BuildConfig;
import com.evmetro.znj.mine.settings.copyright.ui.CopyRightActivity;
import com.evmetro.znj.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutUsActivityTest extends AppTestCase {

    @Test
    public void showsTheVersionAndOpensTheAgreementAndCopyright() throws Exception {
        Activity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version line is the label text followed by one space and BuildConfig.VERSION_NAME.
        assertTrue(shows(activity, "关于我们") && shows(activity, "版本 " + BuildConfig.VERSION_NAME));

        findText(activity.getWindow().getDecorView(), "用户协议").performClick();
        idle();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement address comes from Constants and is passed under key_url, the extra
        // UserAgreementActivity loads.
        assertEquals(Constants.Agreement.USER_AGREEMENT, agreement.getStringExtra("key_url"));

        findText(activity.getWindow().getDecorView(), "版权声明").performClick();
        idle();
        assertEquals(CopyRightActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
