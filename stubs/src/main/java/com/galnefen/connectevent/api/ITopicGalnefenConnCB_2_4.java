// Stand-in for the galnefen call SDK's ITopicGalnefenConnCB_2_4: the topic events; each event is ignored unless the
// receiver overrides it.
package com.galnefen.connectevent.api;

public interface ITopicGalnefenConnCB_2_4 {
    default void OnTopicOperateCallback(String operateName, int operateNum, int code, String desc) {
    }

    default void OnTopicNewMsgArrived(String jsonTopic) {
    }

    default void OnTopicEventNotify(String jsonEvent) {
    }

    default void OnImTopicMsgNumOperate(String operateName, int operateNum, int code, String desc, int count) {
    }

    default void OnImTopicHistoryOperate(String operateName, int operateNum, int code, String desc, String index) {
    }
}
