// Stand-in for com.niu.ben.LogUtil, the trace logger the galnefen player UI uses: writes to android.util.Log,
// tagging each line with the calling class and method.
package com.niu.ben;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "galnefen";

    private LogUtil() {
    }

    public static void start() {
        Log.d(TAG, where() + " start");
    }

    public static void start(String msg) {
        Log.d(TAG, where() + " start " + msg);
    }

    public static void end() {
        Log.d(TAG, where() + " end");
    }

    public static void end(String msg) {
        Log.d(TAG, where() + " end " + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, where() + " " + msg);
    }

    private static String where() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            StackTraceElement caller = trace[2];
            String cls = caller.getClassName();
            return cls.substring(cls.lastIndexOf('.') + 1) + "." + caller.getMethodName();
        }
        return "";
    }
}
