// Stand-in for the galnefen live SDK's LiveSDKLog: its logger, writing to android.util.Log.
package com.galnefen.livesdk.imp;

import android.util.Log;

public final class LiveSDKLog {
    private static final String TAG = "galnefen-live";

    private LiveSDKLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
