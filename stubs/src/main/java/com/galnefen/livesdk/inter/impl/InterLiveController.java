// Stand-in for the galnefen live SDK's InterLiveController: the interactive-live (co-host) state.
package com.galnefen.livesdk.inter.impl;

public class InterLiveController {
    private static final InterLiveController INSTANCE = new InterLiveController();

    /** Whether an interactive (co-host) session is running. */
    public boolean isInterActive;

    public static InterLiveController getInstance() {
        return INSTANCE;
    }
}
