/*
 * Posts app notifications through the system notification manager on one shared "default" channel,
 * creating that channel on first use on Android 8.0 and later. The snap-up reminder is built with
 * the support-library builder. On those versions it is then rebuilt with the channel id before it
 * is posted.
 */
package com.evmetro.lib.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evmetro.lib.R;

/**
 * 应用的通知
 */
public class DefaultNotificationFactory {

    private static final String CHANNEL_ID = "default";

    private final Context mContext;
    private final NotificationManager mNotificationManager;

    public DefaultNotificationFactory(Context context) {
        // Keeps the application context so that the factory does not hold on to an activity.
        mContext = context.getApplicationContext();
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 抢购开始提醒，点开进入 intent；同一商品只保留一条
     */
    public void showSnapupRemindNotification(int goodsId, PendingIntent intent, String goodsTitle) {
        // On Android 8.0 and later the channel must exist before posting, or the notification is
        // not shown.
        ensureChannel();
        Notification notification = new NotificationCompat.Builder(mContext)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(mContext.getString(R.string.lib_snapup_remind_title))
                .setContentText(mContext.getString(R.string.lib_snapup_remind_content, goodsTitle))
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The support builder above sets no channel id, so the platform builder recovers the
            // notification and adds one.
            notification = Notification.Builder.recoverBuilder(mContext, notification)
                    .setChannelId(CHANNEL_ID)
                    .build();
        }
        // Using the goods id as the notification id means a later reminder for the same goods
        // replaces the earlier one.
        mNotificationManager.notify(goodsId, notification);
    }

    private void ensureChannel() {
        // Checks for an existing channel so it is created only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.lib_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
    }
}
