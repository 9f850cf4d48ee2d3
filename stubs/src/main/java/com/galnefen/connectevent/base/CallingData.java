// Stand-in for the galnefen call SDK's CallingData: the state of the current call that the core and the
// call screens share: its status, video format, the local and remote picture rotations (-1 while the remote
// side has sent none) and whether it is a monitoring (X1) call.
package com.galnefen.connectevent.base;

public final class CallingData {
    private static int status;
    private static int videoformat;
    private static int localrotate;
    private static int remoterotate = -1;
    private static boolean monitorX1;

    private CallingData() {
    }

    public static void setStatus(int s) {
        status = s;
    }

    public static int getStatus() {
        return status;
    }

    public static int getVideoformat() {
        return videoformat;
    }

    public static void setVideoformat(int format) {
        videoformat = format;
    }

    public static int getLocalrotate() {
        return localrotate;
    }

    public static void setLocalrotate(int rotate) {
        localrotate = rotate;
    }

    public static int getRemoterotate() {
        return remoterotate;
    }

    public static void setRemoterotate(int rotate) {
        remoterotate = rotate;
    }

    public static boolean isMonitorX1() {
        return monitorX1;
    }

    public static void setMonitorX1(boolean monitor) {
        monitorX1 = monitor;
    }
}
