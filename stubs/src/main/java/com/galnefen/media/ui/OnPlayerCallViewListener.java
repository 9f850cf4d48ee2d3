// Stand-in for the galnefen media SDK's OnPlayerCallViewListener: what a PlayerCallView reports about
// playback and calls (PlayerCallViewController implements it).
package com.galnefen.media.ui;

public interface OnPlayerCallViewListener {
    void onReset(PlayerCallView player, String source, String title, String background);

    void onLoading(PlayerCallView player, int duration, boolean isLive, int progress);

    void onStart(PlayerCallView player);

    void onPaused(PlayerCallView player);

    void onCompletion(PlayerCallView player);

    void onReleased(PlayerCallView player);

    boolean onError(PlayerCallView player, int frameworkError, int implError);

    void onBufferingUpdate(PlayerCallView player, int percent);

    void onUpdateProgress(PlayerCallView player, int position);

    void onFullScreen(boolean fullScreen);

    void OnConnect(PlayerCallView player, int code, String message);

    void OnDisconnect(PlayerCallView player, int code, String message);

    void OnNewcall(PlayerCallView player, String callId, String caller, String callee, int type, String extra);

    void OnNewOnlineNotify(PlayerCallView player, String user, String status);
}
