/*
 * Receives JPush broadcasts and branches on the action string. Registration, custom-message,
 * rich-push and connection events are only logged. A received notification is handled in the app,
 * and its system notification cancelled, only when the app is in the foreground with the splash
 * screen not on top. An opened notification is routed with the click flag. processCustomMessage
 * sends the message to HandlerJPushActivity when the top activity belongs to this app's package,
 * and to SplashActivity otherwise. printBundle renders the extras for the debug log.
 */
package com.evmetro.znj.common.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.znj.splash.SplashActivity;
import com.evmetro.znj.util.Logger;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Exceptions raised anywhere in handling are swallowed, so the receiver does not crash the
        // process.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs for every broadcast before the action check. A null bundle throws
            // inside it and lands in the catch, so no branch runs.
            Logger.d(TAG, "[JpushReceiver] onReceive - " + intent.getAction()
                    + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent
                    .getAction())) {
                Logger.d(TAG, "[JpushReceiver] 接收Registration Id : "
                        + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
                    .getAction())) {
                Logger.d(TAG, "[JpushReceiver] 接收到推送下来的自定义消息: "
                        + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent
                    .getAction())) {
                Logger.d(TAG, "[JpushReceiver] 接收到推送下来的通知");
                // Bundle.getInt returns 0 if the id is absent.
                int notifactionId = bundle
                        .getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[JpushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                // Otherwise the system notification stays, and nothing else happens until it is
                // tapped.
                if (JPushUtil.isAppForeground(context) && !SplashActivity.class.getName().equals(JPushUtil.getTopActivityName())) {
                    // isClick false leads to the confirm dialog. The system notification is then
                    // cancelled so the same message is not shown twice.
                    processCustomMessage(context, bundle, false);
                    NotificationManager nm = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancel(notifactionId);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent
                    .getAction())) {
                Logger.d(TAG, "[JpushReceiver] 用户点击打开了通知");
                // isClick true means a direct jump when routed to HandlerJPushActivity.
                processCustomMessage(context, bundle, true);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK"
                    .equals(intent.getAction())) {
                Logger.d(TAG, "[JpushReceiver] 用户收到到RICH PUSH CALLBACK: "
                        + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent
                    .getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra(
                        "cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.d(TAG, "[JpushReceiver]" + intent.getAction()
                        + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[JpushReceiver] Unhandled intent - "
                        + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The typed getters are needed because getString returns null for int or boolean
            // values.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // Empty extras are skipped, so they add no line to the log.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.d(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key gets its own line; for example, an EXTRA of
                    // {"a":"1","b":"2"} yields "key:cn.jpush.android.EXTRA, value: [a - 1]" and a
                    // matching line for b.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged, and the loop goes on with the remaining keys.
                    Logger.d(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 动作处理, 通知
     */
    private void processCustomMessage(Context context, Bundle bundle, boolean isClick) {
        // Without an EXTRA key nothing is routed, since the bean's extraMsg drives navigation.
        if (bundle.containsKey("cn.jpush.android.EXTRA")) {
            // An empty extra also stops here, before any activity is started.
            if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                Logger.d(TAG, "This message has no Extra data");
                return;
            }
            String extraMsg = bundle.getString("cn.jpush.android.EXTRA");
            final JpushMsgBean bean = new JpushMsgBean();
            bean.setExtraMsg(extraMsg);
            bean.setAlert(bundle.getString("cn.jpush.android.ALERT"));
            bean.setTitle(bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));

            // This is the same package-prefix check CustPushClickReceiver uses to pick the
            // destination.
            if (JPushUtil.getTopActivityPackName().startsWith(context.getPackageName())) {
                Intent cIntent = new Intent(context, HandlerJPushActivity.class);
                cIntent.putExtra(JPushMangaer.EXTRA_MSG, new Gson().toJson(bean));
                cIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the in-app route carries the click flag; the SplashActivity intent carries
                // just the message.
                cIntent.putExtra("intent_key_boolean", isClick);
                context.startActivity(cIntent);
            } else {
                Intent cIntent1 = new Intent();
                cIntent1.setClass(context, SplashActivity.class);
                cIntent1.putExtra(JPushMangaer.EXTRA_MSG, new Gson().toJson(bean));
                cIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(cIntent1);
            }
        }
    }
}
