// Stand-in for the galnefen call SDK's IGroupGalnefenConnCB_V2_4: the group events; each event is ignored unless
// the receiver overrides it.
package com.galnefen.connectevent.api;

public interface IGroupGalnefenConnCB_V2_4 {
    default void OnGroupOperateCallBack(int result, int type, String message, int seq) {
    }

    default void OnNewGroupEventNotify(int type, String message, int seq) {
    }

    default void OnGroupSendMsg(String msgId, int arg1, int result) {
    }

    default void OnGroupSendMsg(String msgId, long arg1, int result) {
    }

    default void OnGroupNewMsgArrive(String msgType, String sender, String msgId, String text1, String thumbUrl1,
            String nickName, String sendTime, int durationSec1, String groupID, long serverTime, String arriveTime,
            String appExtendInfo) {
    }

    default void OnGroupSendMsgComb(String msgId, long sendTime, int result) {
    }
}
