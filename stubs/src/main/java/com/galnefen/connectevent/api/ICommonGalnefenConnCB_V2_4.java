// Stand-in for the galnefen call SDK's ICommonGalnefenConnCB_V2_4: the connection events; each event is ignored unless the receiver overrides it.
package com.galnefen.connectevent.api;

public interface ICommonGalnefenConnCB_V2_4 {
    default void OnOccupyingAgent(String a0, int a1, String a2) {
    }

    default void OnSDKAbnormal() {
    }

    default void OnDetectDevice(String a0) {
    }

    default void OnInit(int a0) {
    }

    default void OnUninit(int a0) {
    }

    default void OnRegister(int a0, String a1) {
    }

    default void OnUnregister(int a0) {
    }

    default void OnLogin(int a0) {
    }

    default void OnLogout(int a0) {
    }

    default void OnRing(String a0) {
    }

    default void OnConnect(int a0, String a1) {
    }

    default void OnDisconnect(int a0, String a1, String a2) {
    }

    default void OnStopCameraPreview() {
    }

    default void OnNewcall(String a0, String a1, String a2, int a3, String a4) {
    }

    default void OnMakeCallQueuePos(String a0, int a1) {
    }

    default void OnOccupyingAgentQueuePos(String a0, int a1) {
    }

    default void OnIM_SendMessage(String a0, int a1, long a2) {
    }

    default void OnIM_NewMsgArrive(String a0, String a1, String a2, String a3, String a4, String a5, String a6, String a7, int a8, long a9, String a10, String a11) {
    }

    default void OnIM_Upload(String a0, String a1) {
    }

    default void OnSendOnlineNotify(int a0, int a1) {
    }

    default void OnNewOnlineNotify(String a0, String a1) {
    }

    default void OnRemoteCameraEnabled(boolean a0) {
    }

    default void OnStartCameraPreview(int a0) {
    }

    default void OnIM_SendMessageComb(String a0, int a1, long a2) {
    }

    default void OnAgentDisconnect(String a0, int a1, String a2) {
    }

    default void OnNewPermitUserCall(String a0, String a1, int a2) {
    }

    default void OnNewUnPermitUserCall(String a0, String a1, int a2) {
    }

    default void OnCdrNotify(String a0) {
    }

    default void OnIM_UpLoadFileProcess(String a0, int a1) {
    }

    default void OnLoginWithToken(int a0, String a1) {
    }

    default void OnSendShortMsg(int a0, int a1) {
    }

    default void OnNewShortMsgArrive(String a0, String a1) {
    }

    default void OnNewMonicall(String a0, String a1, String a2, int a3, String a4) {
    }

    default void OnSDKDebugInfo(String a0) {
    }

    default void OnUploadLog(int a0) {
    }

    default void OnFirstIFrameArrive() {
    }

    default void X1AlarmNotify(String a0) {
    }

    default void OnSetExclusiveQueue(int a0) {
    }

    default void OnRedirectCall(int a0) {
    }

    default void OnRedirectCallProcessing(String a0) {
    }

    default void OnForceDetectBW(int a0, int a1) {
    }

    default void OnMakecallEnd() {
    }

    default void OnNetQosNotify(int a0) {
    }

    default void OnUpDownNetQosNotify(int a0, int a1, String a2) {
    }

    default void OnDoIperfDetect(int a0, String a1) {
    }

    default void OnImHistoryMsgArrive(String a0, int a1, String a2) {
    }

    default void onGetHistoryMsg(int a0, int a1, String a2) {
    }

    default void onMarkMsgRead(int a0, String a1, int a2) {
    }
}
