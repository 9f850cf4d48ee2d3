/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): the map SDK is a renderer and an outside
 * service that can't be had here; initializing it hands the application context to BMapManager.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        BMapManager.init(context);
    }
}
