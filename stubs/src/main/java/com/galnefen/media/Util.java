// Stand-in for the galnefen media SDK's Util: its log-to-file switch. The stand-in player writes no native
// log; this only records which package asked for it.
package com.galnefen.media;

import android.util.Log;

public final class Util {
    private static String logPackage;

    private Util() {
    }

    public static void startLogToFile(String packageName) {
        logPackage = packageName;
        Log.i("galnefen", "log to file requested for " + packageName);
    }

    public static String getLogPackage() {
        return logPackage;
    }
}
