/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): the map SDK is a renderer and an outside
 * service that can't be had here; initializing it only records the application context.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
