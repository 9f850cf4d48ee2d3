// Stand-in for the galnefen media SDK's OnPlayerCallViewControllerListener: what the player's controls hand
// to their owner. onClick gets a button code and returns true when the owner handled it:
//   10002 call placed, 10003/10004 full screen on/off, 10007 call hung up, 10008 camera switched,
//   20001 back, 20002 share, 30001 "may the user call?" (true: logged in), 40001 reload, 40005 play on 3G.
package com.galnefen.media.ui;

public interface OnPlayerCallViewControllerListener {
    boolean onClick(PlayerCallView view, int what);

    void OnNewOnlineNotify(PlayerCallView view, String user, String status);

    boolean onX1Error(PlayerCallView view, int what, int extra);
}
