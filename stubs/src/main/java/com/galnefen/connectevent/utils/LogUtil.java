// Stand-in for the galnefen call SDK's LogUtil: its trace logger, writing to android.util.Log.
package com.galnefen.connectevent.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "galnefen";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
