// Stand-in for the galnefen media SDK's Util: its log-to-file switch. The stand-in player has no native
// log to write; the request is logged.
package com.galnefen.media;

import android.util.Log;

public final class Util {
    private Util() {
    }

    public static void startLogToFile(String packageName) {
        Log.i("galnefen", "log to file requested for " + packageName);
    }
}
