package com.evmetro.znj.mine.settings.copyright.ui;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

public class CopyRightActivityTest extends AppTestCase {

    @Test
    public void showsTheCopyrightTextFromTheServer() throws Exception {
        answer("gdmm/findByCode?service_name=gdmmParams&module=COPYRIGHT&code=CONTENT",
                "{\"code\":200,\"data\":{\"value\":\"版权归本站所有\"}}");
        CopyRightActivity activity = Robolectric.buildActivity(CopyRightActivity.class).setup().get();
        // Nothing is loaded until the reply arrives, so the null check guards the read of the data
        // field.
        waitFor(() -> shadowOf(activity.mWebView).getLastLoadDataWithBaseURL() != null
                && shadowOf(activity.mWebView).getLastLoadDataWithBaseURL().data.contains("版权归本站所有"));
    }
}
