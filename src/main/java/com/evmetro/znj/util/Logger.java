/*
 * Forwards debug messages to Log.d only when the build's logger flag is on.
 */
package com.evmetro.znj.util;

import android.util.Log;

/**
 * 带 tag 的调试日志, 只在打开日志时输出(Constants.LOGGER_ENABLE)
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (Constants.LOGGER_ENABLE) {
            Log.d(tag, msg);
        }
    }
}
