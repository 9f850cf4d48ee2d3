// Stand-in for the galnefen SDK's GalnefenGroupClient and its callback GalnefenGroupClientCb.
package com.galnefen.global.api;

public interface GalnefenGroupClient {
    interface GalnefenGroupClientCb {
        void OnGroupOperateCallBack(int result, int type, String message, int seq);

        void OnNewGroupEventNotify(int type, String message, int seq);

        void OnGroupSendMsg(String msgId, long sendTime, int result);

        void OnGroupSendMsgComb(String msgId, long sendTime, int result);

        void OnGroupNewMsgArrive(String msgType, String sender, String msgId, String text, String thumbUrl,
                String nickName, String sendTime, int durationSec, String groupId, long serverTime,
                String serverArriveTime, String appExtendInfo);
    }
}
