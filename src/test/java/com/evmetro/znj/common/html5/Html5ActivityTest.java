package com.evmetro.znj.common.html5;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class Html5ActivityTest extends AppTestCase {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void opensThePageOfItsResourceAndSharesIt() throws Exception {
        answer("gdmm/", "{\"code\":200,\"data\":[{\"title\":\"春季活动\",\"content\":\"快来参加\","
                + "\"linkUrl\":\"http://h5.example.com/spring\",\"shareUrl\":\"http://h5.example.com/spring\"}]}");
        // created, not yet resumed: on resume the page is told by script that it appears
        ActivityController<Html5Activity> controller = Robolectric.buildActivity(Html5Activity.class,
                new Intent().putExtra("resourcesId", "spring")).create().start().postCreate(null);
        Html5Activity activity = controller.get();
        waitFor(() -> "http://h5.example.com/spring".equals(activity.mCurrentWebView.getUrl()));
        assertEquals("http://h5.example.com/spring", activity.mCurrentWebView.getUrl());

        controller.resume().visible();
        // the menu holds 消息 / 首页 / 分享 once the page has something to share
        activity.findViewById(R.id.toolbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View share = pop.getContentView().findViewWithTag(2);
        assertNotNull(share);
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.news_share_ppq_ll).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_friend_circle_not_support),
                ShadowToast.getTextOfLatestToast());
    }
}
