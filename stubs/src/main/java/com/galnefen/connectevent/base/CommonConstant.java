// Stand-in for the galnefen call SDK's CommonConstant: the folder name its logs go under (the app's package).
package com.galnefen.connectevent.base;

public final class CommonConstant {
    public static String LOG_ROOT = "";

    private CommonConstant() {
    }
}
