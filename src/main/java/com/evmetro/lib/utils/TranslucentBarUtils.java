/*
 * Static helpers that change a window's status bar: one paints it a solid colour, the other lets
 * content draw under a transparent status bar, and optionally under the navigation bar, with light
 * or dark icons. Both branch on the SDK level and leave the window alone on releases too old for
 * the flags they use.
 */
package com.evmetro.lib.utils;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式(透明)状态栏
 */
public class TranslucentBarUtils {

    private TranslucentBarUtils() {
    }

    /**
     * Below Lollipop there is no status bar colour API, so the call returns without touching the
     * window. The translucent flag must be cleared and the system-bar-background flag added, or
     * the colour given to setStatusBarColor is not drawn.
     */
    public static void setStatusBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 内容延伸到状态栏下，状态栏透明
     *
     * @param darkText       状态栏文字是否用深色
     * @param hideNavigation 是否同时让内容延伸到导航栏下
     */
    public static void setStatusBarTransparent(Window window, boolean darkText, boolean hideNavigation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (hideNavigation) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            // The light-status-bar flag exists only from Marshmallow on, so on Lollipop darkText
            // is ignored and the icons stay light.
            if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
