// Stand-in for the galnefen call SDK's GalnefenConnStatus: the connection status the core last reported.
package com.galnefen.connectevent.base;

public final class GalnefenConnStatus {
    private static int curConnStatus;

    private GalnefenConnStatus() {
    }

    public static void setCurConnStatus(int status) {
        curConnStatus = status;
    }

    public static int getCurConnStatus() {
        return curConnStatus;
    }
}
