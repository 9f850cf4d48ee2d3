/*
 * Answers connectivity questions from the active NetworkInfo of the application's
 * ConnectivityManager, read afresh on every call.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evmetro.znj.ZNJApplication;

/**
 * 当前网络状态
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) ZNJApplication.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both give null, and every check treats null as
        // not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 有可用的网络
     */
    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * 正在用移动数据
     */
    public static boolean isMobileConnected() {
        NetworkInfo info = activeNetwork();
        // A connection on another transport, such as Wi-Fi, returns false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 正在用 Wi-Fi
     */
    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
