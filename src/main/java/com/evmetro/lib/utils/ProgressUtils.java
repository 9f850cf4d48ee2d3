/*
 * Keeps at most one ProgressDialog, held in the static sDialog. Each show dismisses the previous
 * dialog, and dismiss clears the field. The instance methods only supply messages to the static
 * showProgressDialog; instance() lazily creates a shared object that holds no state of its own.
 */
package com.evmetro.lib.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载中对话框
 */
public class ProgressUtils {

    private static ProgressUtils sInstance;
    /**
     * The static field keeps the dialog, and with it its Context, until dismiss clears it.
     */
    private static ProgressDialog sDialog;

    private ProgressUtils() {
    }

    public static synchronized ProgressUtils instance() {
        if (sInstance == null) {
            sInstance = new ProgressUtils();
        }
        return sInstance;
    }

    /**
     * 显示加载框；已有加载框时先关掉
     */
    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        // Dismisses first so that two dialogs never stack; the old dialog is closed even when the
        // activity is finishing and nothing new is shown.
        dismiss();
        // A finishing activity gets no new dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // A touch outside never cancels the dialog; cancelable governs only the back key.
        dialog.setCanceledOnTouchOutside(false);
        sDialog = dialog;
        dialog.show();
    }

    /**
     * 加载数据时的加载框
     */
    public void showLoading(Context context, boolean cancelable) {
        showProgressDialog(context, "加载中...", cancelable);
    }

    /**
     * 提交请求时的等待框
     */
    public void showProgress(Context context, boolean cancelable) {
        showProgressDialog(context, "请稍候...", cancelable);
    }

    /**
     * 打赏等页面的加载框
     */
    public void showRewardProgress(Context context, boolean cancelable, String message) {
        showProgressDialog(context, message, cancelable);
    }

    public static void dismiss() {
        ProgressDialog dialog = sDialog;
        // The field is cleared before dismissing, so a repeated call does nothing even if the
        // dismiss below throws.
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 所在窗口已销毁
            }
        }
    }
}
