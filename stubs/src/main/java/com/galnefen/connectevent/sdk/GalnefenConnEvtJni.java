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

    public static String GalnefenDoIperfDetect(int sec, int socketType, int duration) {
        return "";
    }

    public static String GalnefenGetUniqueId() {
        return uniqueId;
    }

    public static void GalnefenSetUniqueId(String deviceId) {
        uniqueId = deviceId == null ? "" : deviceId;
    }

    public static void SetCalibrationProperty(int arg0) {
    }

    public static int GalnefenForceDetectUpload(int sec) {
        return NOT_AVAILABLE;
    }

    public static void SetExtIntProperty(int arg0, int arg1) {
    }

    public static void SetExtStrProperty(int id, String value) {
    }

    public static int GalnefenSetForceMedia(int mediatype, int flag) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenInit(String initJson) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenUnInit() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenRegister(String appkey, String pass) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenUnRegister(String appkey, String numstr, String passWordstr) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenLogin(String appKey, String num, String pass, String nikename,
            String userUniqueIdentifer) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenLoginWithToken(String appid, String token, String phoneNumber, String phoneName,
            String userUniqueIdentifer) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenLogout() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenOccupyingAgentEvent(String accessno, String guid, int type, String uuid, int flag) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenMonitorCall(String peer, int calltype, String extrainfo) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenMakeCall(String peer, int calltype, String extrainfo, String uuid, int arg4, int applia,
            int flag) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetExtCallType(int call_type) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenUpdateUniqueTraceID(String traceId) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenMakeCallByUid(String accessnum, String callnum, int calltype, String extrainfo,
            int applia) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenAnswerCall() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenHangupCall(int sip_res) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenIMMarkMsgRead(String[] reads, int arg1, String dest_id, int is_group) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenIMGetHistoryMsg(String dest_id, int is_group, long start, long end, String[] apps,
            int app_count, String[] types, int types_count, int seq_no) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenIMSendMessage(String msgtype, String title, String[] recs, int arg3, String uuid,
            String text, String url, int durationSec, String appExtendInfo) {
        return NOT_AVAILABLE;
    }

    public static int IMSendMessageComb(String msgtype, String pushTitle, String[] sendTo, int count, String text,
            String uuid, String url_true, int timeOutSec, int durationSec, String appExtendInfo) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenIMUpLoadFile(String path, int timeout, String uuid) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenTakePicture(int seqnum, int type) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenStartRecord(int type, boolean topicpush) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenStopRecord(int type) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSendOnlineNotify(String destnube, String msg) {
        return NOT_AVAILABLE;
    }

    public static void InitVcoreSdk(Surface localsurf, int androidVersion) {
    }

    public static void UninitVcoreSdk() {
    }

    public static int GalnefenReleaseAgent(String strAccessNum, String strSessionID) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetRemoteAudio(String str_access_num, int mode, String extra) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetMonitorCode(int engine, String arg1) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetVideoAbility(int ability) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetBandWidth(int upBw, int downBw) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenNpsChange(String cust) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetEchoDelay(int echoTailValue) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenRecoverDefaultSetting() {
        return NOT_AVAILABLE;
    }

    public static int IMSendGroupMessageComb(String msgType, String groupId, String text, String uuid, String filePath,
            int upLoadFilTimeOutSec, int durationSec, String appExtendInfo) {
        return NOT_AVAILABLE;
    }

    public static void PushFrame4Stop() {
    }

    public static void PushFrame(long arg0, byte[] arg1) {
    }

    public static void EnableCamera(boolean isOpen) {
    }

    public static int GalnefenSetExclusiveQueue(String uuid, String numbers) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupCreate(String strGroupName, String strHeadUrl, String strHeadFileLocalPath) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupUpdate(String strGroupID, String strGroupName, String strHeadUrl) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupAddUsers(String strGroupID, String strUserList) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupDelUsers(String strGroupID, String strUserList) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupQuit(String strGroupID, String strNewOwnerNube) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupDelete(String strGroupID) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupQueryDetail(String strGroupID) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGroupGetAll() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSendGroupMessage(String uuid, String msgtype, String groupId, String text, String url,
            int durationSec, String appExtendInfo) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenFollowTopic(String topicId) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenUnFollowTopic(String topicId) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSendTopicMessage(String topicId, String subjectName, String content, String nickName,
            long counttime, String extraJson, int maxMsgCnt, int maxMsgSize, int maxTTL) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetTopicHistoryMessage(String topic, Long start, Long end, int count, boolean reverse,
            String action, String operateCode) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetTopicMsgNum(String topicId) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetTopicUserNum(String topicId) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetTopicN(String begin_time) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenTopicLogin(String token, String gpsInfo, String roleStateJson, String topicParams,
            String extraInfo, String audioCodec) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenTopicLogout() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetGpsInfo(float longitude, float latitude, float altitude) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenRedirectCall(String num, int type) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetOfflineInfo(String nube, String jingdu, int type, String jsonData) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSendShortMsg(String arg0, String message) {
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

    public static int GalnefenSetRootFilePath(String filepath) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenCreateAdvCall(int calltype) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenAddMember(String str_peer) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenHold(String str_peer) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenResume(String str_peer) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenMonitor(String callnumber, String callhandle) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenEnableMedia(String str_peer, int media_type, int is_active, int local_channel,
            int remote_channel) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenAdvRedirectCall(String num) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenRemoveMember(String str_peer) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenGetCallInfo() {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetRemoteVideo(String access_num, int mode, String strJson) {
        return NOT_AVAILABLE;
    }

    public static int GalnefenSetDefaultVideo(String str_defaultPeer) {
        return NOT_AVAILABLE;
    }

    public static void GalnefenProcessNetChange(String lastestLocalIp, int tmpNettype, String ip_4g) {
    }
}
