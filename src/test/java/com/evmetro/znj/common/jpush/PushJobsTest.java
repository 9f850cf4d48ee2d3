/*
 * Checks where a push message leads. The receiver gets an opened-notification intent and the
 * reminder IntentService runs with a goods id, each first while the app is not shown as running.
 * They run again after showOnTop makes the shadow ActivityManager report the main screen on top in
 * a foreground process. In the first case the splash starts (receiver) or one notification is
 * posted (service). In the second, HandlerJPushActivity starts with the message as JSON, and
 * building it shows whether it goes straight on or asks first.
 */
package com.evmetro.znj.common.jpush;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.splash.SplashActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushJobsTest extends AppTestCase {
    /**
     * The push payload kept as a JSON string, with resource 5 and link module 12; both routes
     * below end at CommonAdActivity with it.
     */
    private static final String EXTRA = "{\"resourceid\":\"5\",\"linkmodule\":\"12\",\"linkto\":\"2\",\"linktype\":\"1\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    /** the app's screen named as the top of the running task */
    private void showOnTop(Class<?> screen) {
        // Two shadow lists are filled: a running task whose top is the given screen, and a single
        // process named after the app's package with foreground importance.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, screen);
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void openedNotificationGoesToSplashOrToTheRunningApp() {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", EXTRA)
                .putExtra("cn.jpush.android.ALERT", "抢购开始了")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "无线长春");
        // app not running: the splash starts with the message
        new JpushReceiver().onReceive(app, opened);
        // With no running task reported, the receiver starts the splash, and the message travels
        // as JSON under the JpushMsg extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        JpushMsgBean bean = new Gson().fromJson(next.getStringExtra("JpushMsg"), JpushMsgBean.class);
        // The push extra is kept verbatim as extraMsg, and the alert text is stored beside it.
        assertEquals(EXTRA, bean.getExtraMsg());
        assertEquals("抢购开始了", bean.getAlert());

        // app running: the message is handled over the current screen
        showOnTop(MainActivity.class);
        new JpushReceiver().onReceive(app, opened);
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(HandlerJPushActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EXTRA, new Gson().fromJson(next.getStringExtra("JpushMsg"), JpushMsgBean.class).getExtraMsg());
        // intent_key_boolean is true here; with it the handler opens the target at once and
        // finishes, whereas the service's message below shows a dialog first.
        assertTrue(next.getBooleanExtra("intent_key_boolean", false));
        // a tapped message goes straight on to the screen it names
        HandlerJPushActivity handler = Robolectric.buildActivity(HandlerJPushActivity.class, next).setup().get();
        assertEquals(CommonAdActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void snapUpReminderOpensTheGoodsOrIsNotified() {
        Intent reminder = new Intent(app, CustPushService.class).putExtra("intent_key_goods_id", 5);
        // app in the background: a notification
        shadowOf(am).setProcesses(Collections.emptyList());
        // handleIntent runs onHandleIntent synchronously on the test thread, so the notification
        // is there on the next line.
        Robolectric.buildIntentService(CustPushService.class, reminder).create().handleIntent();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // app in front: the goods' message is handled at once
        showOnTop(MainActivity.class);
        Robolectric.buildIntentService(CustPushService.class, reminder).create().handleIntent();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HandlerJPushActivity.class.getName(), next.getComponent().getClassName());
        // The service builds its own extra JSON from the goods id, so only the resourceid and
        // linkmodule fields are checked, not the whole string.
        String extraMsg = new Gson().fromJson(next.getStringExtra("JpushMsg"), JpushMsgBean.class).getExtraMsg();
        assertTrue(extraMsg, extraMsg.contains("\"resourceid\":\"5\"") && extraMsg.contains("\"linkmodule\":\"12\""));
        // a message that arrives over the app asks first, then opens the goods
        HandlerJPushActivity handler = Robolectric.buildActivity(HandlerJPushActivity.class, next).setup().get();
        // The handler's dialog shows the snap-up tip; confirming it starts the same target as the
        // tapped notification.
        assertEquals(app.getString(R.string.product_detail_snapup_tips),
                ((TextView) handler.findViewById(R.id.dialod_msg_tv)).getText().toString());
        handler.findViewById(R.id.dialod_confirm_tv).performClick();
        assertEquals(CommonAdActivity.class.getName(), shadowOf(handler).getNextStartedActivity().getComponent().getClassName());
    }
}
