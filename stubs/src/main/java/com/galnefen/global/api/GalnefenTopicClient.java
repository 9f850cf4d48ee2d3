// Stand-in for the galnefen SDK's GalnefenTopicClient and its callback GalnefenTopicClientCb.
package com.galnefen.global.api;

public interface GalnefenTopicClient {
    interface GalnefenTopicClientCb {
        void OnTopicOperateCallback(String operateName, int operateNum, int code, String desc);

        void OnTopicNewMsgArrived(String jsonTopic);

        void OnTopicEventNotify(String jsonEvent);
    }
}
