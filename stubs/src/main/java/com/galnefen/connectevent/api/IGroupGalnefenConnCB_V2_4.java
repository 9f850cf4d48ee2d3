// Stand-in for the galnefen call SDK's IGroupGalnefenConnCB_V2_4: the group events; each event is ignored unless the receiver overrides it.
package com.galnefen.connectevent.api;

public interface IGroupGalnefenConnCB_V2_4 {
    default void OnGroupOperateCallBack(int a0, int a1, String a2, int a3) {
    }

    default void OnNewGroupEventNotify(int a0, String a1, int a2) {
    }

    default void OnGroupSendMsg(String a0, int a1, int a2) {
    }

    default void OnGroupSendMsg(String a0, long a1, int a2) {
    }

    default void OnGroupNewMsgArrive(String a0, String a1, String a2, String a3, String a4, String a5, String a6, int a7, String a8, long a9, String a10, String a11) {
    }

    default void OnGroupSendMsgComb(String a0, long a1, int a2) {
    }
}
