/*
 * Static helpers used when a push arrives: whether this app's process is in the foreground, the
 * top activity's class and package names, and a prompt that sends the user to the app's system
 * settings when notifications are off. The lookups go through ActivityManager. When the system
 * gives nothing back, they answer false or an empty string rather than null.
 */
package com.evmetro.znj.common.jpush;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.util.DialogUtil;

import java.util.List;

/**
 * 推送到达时判断应用状态: 是否在前台, 最上面的页面
 */
public class JPushUtil {

    /**
     * 应用进程是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Compares against the package name, so only the process named exactly after the
            // package is checked. The first match decides, and any importance other than
            // foreground gives false.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 通知被关闭时提示用户去系统设置里打开(收不到推送)
     */
    public static void checkNotifyPermission(final Activity activity) {
        // Returns without a dialog when notifications are already allowed.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        DialogUtil.showNotifyOpen(activity, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Confirm dismisses the dialog and opens this app's details page in system
                // settings; cancel only dismisses; taps on other views are ignored.
                if (view.getId() == R.id.open_push_confirm) {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                } else if (view.getId() == R.id.open_push_cancel) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 最上面页面的类名, 没有时为 ""
     */
    public static String getTopActivityName() {
        ComponentName top = getTopActivity();
        return top == null ? "" : top.getClassName();
    }

    /**
     * 最上面页面所属的包名, 没有时为 ""
     */
    public static String getTopActivityPackName() {
        ComponentName top = getTopActivity();
        return top == null ? "" : top.getPackageName();
    }

    @SuppressWarnings("deprecation")
    private static ComponentName getTopActivity() {
        // Uses the application instance, so callers need no Context of their own.
        Context context = ZNJApplication.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        // Asks for at most one task, the most recent; its top activity is the answer, and no task
        // means null.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }
        return tasks.get(0).topActivity;
    }
}
