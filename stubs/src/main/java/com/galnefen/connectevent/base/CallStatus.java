// Stand-in for the galnefen call SDK's CallStatus: the call status the core reports (4: connected) and
// whether the microphone is muted.
package com.galnefen.connectevent.base;

public final class CallStatus {
    private static int status;
    private static boolean mute;

    private CallStatus() {
    }

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int s) {
        status = s;
    }

    public static boolean isMute() {
        return mute;
    }

    public static void setMuteStatus(boolean isMute) {
        mute = isMute;
    }
}
