// Stand-in for the galnefen call SDK's IAdvGalnefenConnCB_V2_4: the advanced call events; each event is ignored unless the receiver overrides it.
package com.galnefen.connectevent.api;

public interface IAdvGalnefenConnCB_V2_4 {
    default void OnAdvCreateCall(int a0) {
    }

    default void OnAdvAddMember(int a0, String a1) {
    }

    default void OnAdvHold(int a0, String a1) {
    }

    default void OnAdvReusume(int a0, String a1) {
    }

    default void OnAdvMonitor(int a0, String a1) {
    }

    default void OnAdvEnableMedia(int a0, String a1) {
    }

    default void OnAdvRedirectCall(int a0, String a1) {
    }

    default void OnAdvRemoveMember(int a0, String a1) {
    }

    default void OnAdvGetCallInfo(int a0, String a1) {
    }

    default void OnAdvSetRemoteVideo(int a0, String a1) {
    }

    default void OnAdvSetDefaultVideo(int a0, String a1) {
    }

    default void OnSetRemoteAudio(int a0, String a1) {
    }

    default void OnBroadCastMsgArrived(String a0) {
    }

    default void OnDetectCallResultNotify(int a0, String a1) {
    }
}
