// Stand-in for the galnefen call SDK's ICommonGalnefenConnCB_V2_4: the connection events; each event is ignored
// unless the receiver overrides it.
package com.galnefen.connectevent.api;

public interface ICommonGalnefenConnCB_V2_4 {
    default void OnOccupyingAgent(String arg0, int arg1, String arg2) {
    }

    default void OnSDKAbnormal() {
    }

    default void OnDetectDevice(String strRet) {
    }

    default void OnInit(int reason) {
    }

    default void OnUninit(int reason) {
    }

    default void OnRegister(int reason, String szNubeNum) {
    }

    default void OnUnregister(int reason) {
    }

    default void OnLogin(int reason) {
    }

    default void OnLogout(int reason) {
    }

    default void OnRing(String sid) {
    }

    default void OnConnect(int videoFormat, String sid) {
    }

    default void OnDisconnect(int reason, String sid, String jsonData) {
    }

    default void OnStopCameraPreview() {
    }

    default void OnNewcall(String szCallerNum, String szCallerNickname, String sid, int callType, String msgInfo) {
    }

    default void OnMakeCallQueuePos(String accessNum, int pos) {
    }

    default void OnOccupyingAgentQueuePos(String accessNum, int pos) {
    }

    default void OnIM_SendMessage(String msgId, int result, long sendTime) {
    }

    default void OnIM_NewMsgArrive(String msgType, String title, String sender, String msgId, String text,
            String thumbUrl, String nickName, String sendTime, int durationSec, long serverTime, String arrivedTime,
            String appExtendInfo) {
    }

    default void OnIM_Upload(String seqId, String urlJson) {
    }

    default void OnSendOnlineNotify(int reason, int seqNum) {
    }

    default void OnNewOnlineNotify(String sender, String notifyInfo) {
    }

    default void OnRemoteCameraEnabled(boolean isEnabled) {
    }

    default void OnStartCameraPreview(int videoForamt) {
    }

    default void OnIM_SendMessageComb(String msgId, int result, long sendTime) {
    }

    default void OnAgentDisconnect(String guid, int reason, String agentNum) {
    }

    default void OnNewPermitUserCall(String guid, String agentNum, int callType) {
    }

    default void OnNewUnPermitUserCall(String guid, String agentNum, int callType) {
    }

    default void OnCdrNotify(String cdrInfo) {
    }

    default void OnIM_UpLoadFileProcess(String seqId, int nowPercent) {
    }

    default void OnLoginWithToken(int reason, String token) {
    }

    default void OnSendShortMsg(int msgId, int reason) {
    }

    default void OnNewShortMsgArrive(String sender, String message) {
    }

    default void OnNewMonicall(String szCallerNum, String szCallerNickname, String sid, int callType, String msg) {
    }

    default void OnSDKDebugInfo(String debugInfo) {
    }

    default void OnUploadLog(int reason) {
    }

    default void OnFirstIFrameArrive() {
    }

    default void X1AlarmNotify(String arg0) {
    }

    default void OnSetExclusiveQueue(int reason) {
    }

    default void OnRedirectCall(int reason) {
    }

    default void OnRedirectCallProcessing(String num) {
    }

    default void OnForceDetectBW(int upBw, int downBw) {
    }

    default void OnMakecallEnd() {
    }

    default void OnNetQosNotify(int reason) {
    }

    default void OnUpDownNetQosNotify(int updown, int level, String arg2) {
    }

    default void OnDoIperfDetect(int reason, String res) {
    }

    default void OnImHistoryMsgArrive(String msgArray, int count, String arrivedTime) {
    }

    default void onGetHistoryMsg(int reason, int nSeq, String strData) {
    }

    default void onMarkMsgRead(int reason, String strData, int nSeq) {
    }
}
