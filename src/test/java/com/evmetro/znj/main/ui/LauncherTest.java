/*
 * Follows a cold start that carries a tapped push message. The splash screen forwards to the main
 * screen and finishes, and the main screen then opens the screen the push names. Each of the five
 * bottom tabs is then clicked in turn. The push is serialized twice: a PushItem goes into the
 * JpushMsgBean's extra message, and that whole bean goes into the JpushMsg intent extra.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;

import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.jpush.JpushMsgBean;
import com.evmetro.znj.common.jpush.PushItem;
import com.evmetro.znj.splash.SplashActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherTest extends AppTestCase {

    @Test
    public void launcherOpensTheMainScreenWithItsFiveTabs() {
        // a tapped push message naming a goods detail, in the form CustPushService builds it
        PushItem item = new PushItem();
        item.setResourceid("5");
        item.setLinkmodule("12");
        item.setLinkto("2");
        item.setLinktype("1");
        JpushMsgBean push = new JpushMsgBean();
        push.setTitle("无线长春");
        push.setExtraMsg(new Gson().toJson(item));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("JpushMsg", new Gson().toJson(push))).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building MainActivity from the very intent the splash started checks that the push extra
        // survives the hand-over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        // the main screen hands the push message on to the screen it names
        assertEquals(CommonAdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        BottomBar bar = main.getBottomBar();
        assertEquals(5, bar.getChildCount());
        // Clicking child i must select tab position i and show fragments[i], so the bar's child
        // order and the fragments array order must match.
        for (int i = 0; i < 5; i++) {
            bar.getChildAt(i).performClick();
            idle();
            assertEquals(i, bar.getCurrentTabPosition());
            assertTrue(main.fragments[i].isVisible());
        }
    }
}
