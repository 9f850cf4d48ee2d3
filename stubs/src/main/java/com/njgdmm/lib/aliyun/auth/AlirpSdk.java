/*
 * Stand-in for the Aliyun real-person authentication SDK (com.njgdmm.lib.aliyun.auth.AlirpSdk): an outside
 * identity service that can't be reached here. Initializing it only records the application.
 */
package com.njgdmm.lib.aliyun.auth;

import android.app.Application;

public class AlirpSdk {
    private static Application application;

    public static void initSdk(Application app) {
        application = app;
    }
}
