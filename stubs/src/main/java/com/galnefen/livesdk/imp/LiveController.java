// Stand-in for the galnefen live SDK's LiveController: the push-live (broadcasting) state. Nothing is ever
// pushed here; stopLive() ends whatever push was marked as running.
package com.galnefen.livesdk.imp;

public class LiveController {
    private static final LiveController INSTANCE = new LiveController();

    /** Whether this device is pushing a live stream. */
    public boolean isPushLive;

    public static LiveController getInstance() {
        return INSTANCE;
    }

    public void stopLive() {
        isPushLive = false;
    }

    /** Ends the push for the given reason code. */
    public void stopLive(int reason) {
        stopLive();
    }
}
