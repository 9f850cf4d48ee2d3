// Stand-in for the galnefen call SDK's IAdvGalnefenConnCB_V2_4: the advanced call events; each event is ignored
// unless the receiver overrides it.
package com.galnefen.connectevent.api;

public interface IAdvGalnefenConnCB_V2_4 {
    default void OnAdvCreateCall(int reason) {
    }

    default void OnAdvAddMember(int reason, String msg) {
    }

    default void OnAdvHold(int reason, String msg) {
    }

    default void OnAdvReusume(int reason, String msg) {
    }

    default void OnAdvMonitor(int reason, String msg) {
    }

    default void OnAdvEnableMedia(int reason, String msg) {
    }

    default void OnAdvRedirectCall(int reason, String msg) {
    }

    default void OnAdvRemoveMember(int reason, String msg) {
    }

    default void OnAdvGetCallInfo(int reason, String msg) {
    }

    default void OnAdvSetRemoteVideo(int reason, String msg) {
    }

    default void OnAdvSetDefaultVideo(int reason, String msg) {
    }

    default void OnSetRemoteAudio(int reason, String msg) {
    }

    default void OnBroadCastMsgArrived(String arg0) {
    }

    default void OnDetectCallResultNotify(int result, String info) {
    }
}
