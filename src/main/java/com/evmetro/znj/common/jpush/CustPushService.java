/*
 * Turns a goods id delivered by intent into a push message and either shows it in the app or posts
 * a system notification. As an IntentService, it runs handleIntent on a worker thread. When the
 * app is in the foreground and the splash screen is not on top, the message goes straight to
 * HandlerJPushActivity without the click flag, so a confirm dialog appears. Otherwise
 * sendNotification posts a notification whose tap is broadcast to CustPushClickReceiver.
 * Notification ids come from a counter shared across the process.
 */
package com.evmetro.znj.common.jpush;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.splash.SplashActivity;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * jpush 服务
 */
public class CustPushService extends IntentService {

    /**
     * Starts at 0, so the first id handed out is 1. The count restarts whenever the process does.
     */
    private static final AtomicInteger sIdCounter = new AtomicInteger(0);

    /**
     * The atomic increment gives each caller a distinct id even across threads, so notifications
     * do not replace one another.
     */
    public static int getID() {
        return sIdCounter.incrementAndGet();
    }

    public CustPushService() {
        super("CustPushService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Exceptions are printed and swallowed, so a bad intent does not crash the worker thread.
        try {
            handleIntent(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleIntent(Intent intent) {
        // 自定义推送逻辑
        if (intent.getExtras() != null) {
            // Intents without this key are ignored entirely.
            if (intent.getExtras().containsKey("intent_key_goods_id")) {
                // Since the key is present, the default -1 is returned only if the stored value is
                // not an int.
                int productId = intent.getIntExtra("intent_key_goods_id", -1);
                JpushMsgBean bean = new JpushMsgBean();
                bean.setTitle(ZNJApplication.getInstance().getString(R.string.app_name));
                bean.setAlert(ZNJApplication.getInstance().getString(R.string.product_detail_snapup_tips));
                PushItem item = new PushItem();
                // These link fields are serialized into extraMsg. HandlerJPushActivity parses them
                // back into a PushItem to choose where to navigate.
                item.setResourceid(String.valueOf(productId));
                item.setLinkmodule(String.valueOf(12));
                item.setLinkto("2");
                item.setLinktype("1");
                bean.setExtraMsg(new Gson().toJson(item));

                if (JPushUtil.isAppForeground(ZNJApplication.getInstance()) && !SplashActivity.class.getName().equals(JPushUtil.getTopActivityName())) {
                    Intent cIntent = new Intent(ZNJApplication.getInstance(), HandlerJPushActivity.class);
                    // No intent_key_boolean is added, so the activity reads it as false and shows
                    // the confirm dialog.
                    cIntent.putExtra("JpushMsg", new Gson().toJson(bean));
                    cIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZNJApplication.getInstance().startActivity(cIntent);
                } else {
                    sendNotification(ZNJApplication.getInstance(), bean);
                }
            }
        }
    }

    private void sendNotification(Context context, JpushMsgBean bean) {
        // 构建通知
        NotificationManager notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.logo);
        builder.setContentTitle(bean.getTitle());
        builder.setContentText(bean.getAlert());
        builder.setAutoCancel(true);
        Notification nt = builder.build();
        // Sound, vibration and lights defaults are set on the built Notification object, after the
        // builder has run.
        nt.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        Intent intent = new Intent();
        intent.setClass(context, CustPushClickReceiver.class);
        intent.putExtra("JpushMsg", new Gson().toJson(bean));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same id serves as the PendingIntent request code and the notification id.
        // FLAG_CANCEL_CURRENT therefore only replaces an earlier PendingIntent with the same id.
        int id = getID();
        nt.contentIntent = PendingIntent.getBroadcast(getApplicationContext(),
                id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // 发出通知
        notificationManager.notify(id, nt);
    }
}
