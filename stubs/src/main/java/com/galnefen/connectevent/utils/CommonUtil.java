// Stand-in for the galnefen call SDK's CommonUtil: screen, storage, network, device and double-click
// helpers. The stand-in opens no camera or microphone: isRecordUsefull / isCameraCanUse report whether the
// device has them (the matching features), getCameraUse the number of cameras.
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.util.UUID;

public final class CommonUtil {
    private static final int DOUBLE_CLICK_INTERVAL = 800;
    private static long lastClickTime;

    private CommonUtil() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DOUBLE_CLICK_INTERVAL);
    }

    /** True when the previous call was less than interval ms ago. */
    public static synchronized boolean isFastDoubleClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getSDPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return getSDPath();
        }
        return context.getFilesDir().getPath();
    }

    public static int getCameraUse() {
        return Camera.getNumberOfCameras();
    }

    public static boolean isCameraCanUse() {
        Context context = GalnefenConnEvtAdapter.context;
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean isRecordUsefull() {
        Context context = GalnefenConnEvtAdapter.context;
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE + ";" + Build.VERSION.SDK_INT;
    }
}
