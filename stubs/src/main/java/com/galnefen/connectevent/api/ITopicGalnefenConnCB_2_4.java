// Stand-in for the galnefen call SDK's ITopicGalnefenConnCB_2_4: the topic events; each event is ignored unless the receiver overrides it.
package com.galnefen.connectevent.api;

public interface ITopicGalnefenConnCB_2_4 {
    default void OnTopicOperateCallback(String a0, int a1, int a2, String a3) {
    }

    default void OnTopicNewMsgArrived(String a0) {
    }

    default void OnTopicEventNotify(String a0) {
    }

    default void OnImTopicMsgNumOperate(String a0, int a1, int a2, String a3, int a4) {
    }

    default void OnImTopicHistoryOperate(String a0, int a1, int a2, String a3, String a4) {
    }
}
