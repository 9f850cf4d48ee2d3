// Stand-in for the Baidu map SDK's BMapManager: holds the application context the SDK was initialised with
// (SDKInitializer.initialize hands it over through init) and gives it back to the app.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
