// Stand-in for the galnefen call SDK's GalnefenConnEvtJni: the bindings of the native call core (login,
// calls, IM, groups, topics, recording, camera frames). There is no native core and no call server here:
// every request answers NOT_AVAILABLE (or nothing), no event ever comes back, frames are dropped. The one
// thing kept is the device's unique id.
package com.galnefen.connectevent.sdk;

import android.view.Surface;

public class GalnefenConnEvtJni {
    /** What every request answers: the core is not there. */
    public static final int NOT_AVAILABLE = -1;

    private static String uniqueId = "";

    public static String GalnefenDoIperfDetect(int a0, int a1, int a2) {
        return "";
    }

    public static String GalnefenGetUniqueId() {
        return uniqueId;
    }

    public static void GalnefenSetUniqueId(String a0) {
        uniqueId = a0 == null ? "" : a0;
    }

    public static void SetCalibrationProperty(int a0) {
    }

    public static int GalnefenForceDetectUpload(int a0) {
        return NOT_AVAILABLE;
    }

    public static void SetExtIntProperty(int a0, int a1) {
    }

    public static void SetExtStrProperty(int a0, String a1) {
    }

    public static int GalnefenSetForceMedia(int a0, int a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenInit(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenUnInit() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenRegister(String a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenUnRegister(String a0, String a1, String a2) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenLogin(String a0, String a1, String a2, String a3, String a4) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenLoginWithToken(String a0, String a1, String a2, String a3, String a4) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenLogout() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenOccupyingAgentEvent(String a0, String a1, int a2, String a3, int a4) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenMonitorCall(String a0, int a1, String a2) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenMakeCall(String a0, int a1, String a2, String a3, int a4, int a5, int a6) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetExtCallType(int a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenUpdateUniqueTraceID(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenMakeCallByUid(String a0, String a1, int a2, String a3, int a4) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenAnswerCall() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenHangupCall(int a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenIMMarkMsgRead(String[] a0, int a1, String a2, int a3) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenIMGetHistoryMsg(String a0, int a1, long a2, long a3, String[] a4, int a5, String[] a6, int a7, int a8) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenIMSendMessage(String a0, String a1, String[] a2, int a3, String a4, String a5, String a6, int a7, String a8) {
        return NOT_AVAILABLE;
    }

    public static int IMSendMessageComb(String a0, String a1, String[] a2, int a3, String a4, String a5, String a6, int a7, int a8, String a9) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenIMUpLoadFile(String a0, int a1, String a2) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenTakePicture(int a0, int a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenStartRecord(int a0, boolean a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenStopRecord(int a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSendOnlineNotify(String a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static void InitVcoreSdk(Surface a0, int a1) {
    }

    public static void UninitVcoreSdk() {
    }

    public static int GalnefenReleaseAgent(String a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetRemoteAudio(String a0, int a1, String a2) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetMonitorCode(int a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetVideoAbility(int a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetBandWidth(int a0, int a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenNpsChange(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetEchoDelay(int a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenRecoverDefaultSetting() {
        return NOT_AVAILABLE;
    }

    public static int IMSendGroupMessageComb(String a0, String a1, String a2, String a3, String a4, int a5, int a6, String a7) {
        return NOT_AVAILABLE;
    }

    public static void PushFrame4Stop() {
    }

    public static void PushFrame(long a0, byte[] a1) {
    }

    public static void EnableCamera(boolean a0) {
    }

    public static int GalnefenSetExclusiveQueue(String a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupCreate(String a0, String a1, String a2) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupUpdate(String a0, String a1, String a2) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupAddUsers(String a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupDelUsers(String a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupQuit(String a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupDelete(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupQueryDetail(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupGetAll() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSendGroupMessage(String a0, String a1, String a2, String a3, String a4, int a5, String a6) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenFollowTopic(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenUnFollowTopic(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSendTopicMessage(String a0, String a1, String a2, String a3, long a4, String a5, int a6, int a7, int a8) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetTopicHistoryMessage(String a0, Long a1, Long a2, int a3, boolean a4, String a5, String a6) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetTopicMsgNum(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetTopicUserNum(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetTopicN(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenTopicLogin(String a0, String a1, String a2, String a3, String a4, String a5) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenTopicLogout() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetGpsInfo(float a0, float a1, float a2) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenRedirectCall(String a0, int a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetOfflineInfo(String a0, String a1, int a2, String a3) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSendShortMsg(String a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenCheckMsg() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenUpLoadLog() {
        return NOT_AVAILABLE;
    }

    /** The core's status as json: "reason" -1, the core is not there. */
    public static String GetGalnefenConnStatus() {
        return "{\"reason\":" + NOT_AVAILABLE + "}";
    }

    public static int GalnefenSetRootFilePath(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenCreateAdvCall(int a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenAddMember(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenHold(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenResume(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenMonitor(String a0, String a1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenEnableMedia(String a0, int a1, int a2, int a3, int a4) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenAdvRedirectCall(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenRemoveMember(String a0) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetCallInfo() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetRemoteVideo(String a0, int a1, String a2) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetDefaultVideo(String a0) {
        return NOT_AVAILABLE;
    }

    public static void GalnefenProcessNetChange(String a0, int a1, String a2) {
    }
}
