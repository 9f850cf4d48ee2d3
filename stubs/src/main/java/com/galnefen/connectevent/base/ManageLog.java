// Stand-in for the galnefen call SDK's ManageLog: its logger, writing to android.util.Log.
package com.galnefen.connectevent.base;

import android.util.Log;

public final class ManageLog {
    private ManageLog() {
    }

    public static void D(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
