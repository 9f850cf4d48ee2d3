/*
 * Shows one app-wide toast at a time: plain text, or a centred view with an icon, a title and an
 * optional second line. Every public method ends up in show or showWithIcon. These drop empty
 * text, and when called off the UI thread they re-post themselves to the main looper. On the main
 * thread they cancel the toast held in sToast and store the new one there. sToast is the only
 * shared state, and cancel runs only after that thread check.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;

/**
 * 全局的 Toast, 新的提示替换正在显示的; 可在任意线程调用(在主线程显示)
 */
public class ToastUtil {

    /**
     * Bound to the main looper, so a Runnable posted from any worker thread runs on the UI thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The toast on screen, or null. Cancelling it before each new toast makes the new message
     * replace the old one instead of waiting behind it.
     */
    private static Toast sToast;

    /**
     * Every toast and string lookup uses the context returned by the application singleton, so
     * callers pass none.
     */
    private static Context context() {
        return ZNJApplication.getInstance().getContext();
    }

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        // The string is resolved on the calling thread, before any hop to the main thread.
        show(context().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId, Object... args) {
        // The args fill the resource's format placeholders; for example, a resource "%1$d items"
        // with args 3 gives "3 items".
        show(context().getString(resId, args), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        show(context().getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * 带成功图标的提示
     */
    public static void showSuccessWithMsg(String msg) {
        showWithIcon(R.drawable.toast_ic_success, msg, null);
    }

    /**
     * 带失败图标的提示
     */
    public static void showErrorWithMsg(String msg) {
        showWithIcon(R.drawable.toast_ic_error, msg, null);
    }

    /**
     * 两行文字的提示(标题 + 说明)
     */
    public static void showCustomView(String title, String content) {
        // Uses the success icon, and shows both lines when content has text.
        showWithIcon(R.drawable.toast_ic_success, title, content);
    }

    private static void show(final String msg, final int duration) {
        // Null or "" shows nothing and leaves the current toast up.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Off the main thread, the same call is queued on the main handler and this invocation
        // returns. The queued run passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, duration);
                }
            });
            return;
        }
        // The old toast is hidden before the new one is built, so the two never overlap.
        cancel();
        sToast = Toast.makeText(context(), msg, duration);
        sToast.show();
    }

    private static void showWithIcon(final int iconId, final String title, final String content) {
        // Only a call where both texts are empty is dropped. An empty title with content still
        // shows, with a blank title line.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showWithIcon(iconId, title, content);
                }
            });
            return;
        }
        Context context = context();
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom_view, null);
        ((ImageView) view.findViewById(R.id.toast_icon)).setImageResource(iconId);
        ((TextView) view.findViewById(R.id.toast_title)).setText(title);
        TextView contentView = (TextView) view.findViewById(R.id.toast_content);
        // An empty content hides the second line with GONE so it takes no space.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        }
        cancel();
        Toast toast = new Toast(context);
        toast.setView(view);
        // Custom toasts are always short and centred, whatever the caller.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        sToast = toast;
        toast.show();
    }

    /**
     * Calling this with nothing shown does nothing, and after it sToast is null.
     */
    private static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
