// Stand-in for the galnefen SDK's GalnefenIMClient and its callback GalnefenIMClientCb.
package com.galnefen.global.api;

public interface GalnefenIMClient {
    interface GalnefenIMClientCb {
        void OnIM_SendMessage(String msgId, int result, long sendTime);

        void OnIM_NewMsgArrive(String msgType, String title, String sender, String msgId, String text, String thumbUrl,
                String nickName, String sendTime, int durationSec, long serverTime, String serverArrivedTime,
                String appExtendInfo);

        void onGetHistoryMsg(int reason, int seq, String data);

        void OnImHistoryMsgArrivel(String msgArray, int count, String arrivedTime);

        void OnIM_Upload(String seqId, String urlJson);

        void OnSendOnlineNotify(int reason, int seqNum);

        void OnNewOnlineNotify(String sender, String notifyInfo);

        void OnIM_SendMessageComb(String msgId, int result, long sendTime);

        void OnIM_UpLoadFileProcess(String seqId, int percent);

        void OnSendShortMsg(int msgId, int reason);

        void OnNewShortMsgArrive(String sender, String message);

        void onMarkMsgRead(int reason, String data, int seq);
    }
}
