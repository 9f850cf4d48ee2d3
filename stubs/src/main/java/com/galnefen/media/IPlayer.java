// Stand-in for the galnefen media SDK's IPlayer: the one player + call + topic (live chat) client of the app.
// There is no galnefen server here. The player part is an X1Player stand-in (keeps state, decodes nothing).
// The topic part is an in-process topic store: initMsg / loginTopic / followTopic move the topic status
// (-3 not logged in, 3 logged in, 4 following) and report through the connect listener; messages sent to a
// followed topic are kept in memory, echoed back through onFinish and served again by getHistoryTopicMsg;
// an "uploaded" picture is the file's own uri. The call part places calls that nobody answers: makeCall
// rings until hangupCall, which reports OnDisconnect. No camera is opened.
package com.galnefen.media;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galnefen.media.entity.CallerInfo;
import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.listener.ImplGalnefenConnectListener;
import com.galnefen.media.ui.PlayerCallView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPlayer {
    public interface OnCallListener {
        void OnConnect(int code, String message);

        void OnDisconnect(int code, String message);

        void OnNewcall(String callId, String caller, String callee, int type, String extra);

        void OnNewOnlineNotify(String user, String status);
    }

    public interface OnTopicListener {
        /** A sent message was accepted (null when sending failed). */
        void onFinish(MessageInfo msgInfo);

        /** The uploaded picture's url (null when the upload failed). */
        void onUpload(String picUrl);

        void onTopicNewMsgArrived(List<MessageInfo> msgInfoList);
    }

    public static final int CONNECT_STATUS_CONNECTED = 1;

    public static final int TOPIC_STATUS_IDLE = 0;
    public static final int TOPIC_STATUS_NOT_LOGIN = -3;
    public static final int TOPIC_STATUS_LOGIN = 3;
    public static final int TOPIC_STATUS_FOLLOWED = 4;

    public static final int CALL_STATE_IDLE = 0;
    public static final int CALL_STATE_CALLING = 1;
    /** Equal to PlayerCallView's "preparing" state, which the view reads as "in a video call". */
    public static final int CALL_STATE_CONNECTED = 2;

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = -1;

    private static final int HISTORY_PAGE_SIZE = 20;

    private static IPlayer sInstance;
    private static int sCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private static int sLocalRotate;
    private static int sRemotePreviewUIRotate;
    private static SurfaceView sCameraPreview;
    private static SurfaceView sRemotePreview;

    /** The in-process topic store: topic id -> its messages, oldest first. */
    private static final Map<String, List<MessageInfo>> sTopics = new HashMap<>();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final X1Player player = new X1Player();

    private ImplGalnefenConnectListener connectListener;
    private OnTopicListener topicListener;
    private OnCallListener callListener;
    private int topicStatus = TOPIC_STATUS_IDLE;
    private String topicId;
    private CallerInfo userInfo;
    private String callee;
    private int callMode;
    private int callState = CALL_STATE_IDLE;
    private boolean mute;
    private boolean cameraEnabled;
    private SurfaceView localSurface;
    private PlayerCallView remoteView;

    private IPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized IPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IPlayer(context);
        }
        return sInstance;
    }

    // ---------------------------------------------------------------- player

    public void init() {
        player.init();
    }

    public void setDataSource(String url) {
        player.setDataSource(url);
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void restart() {
        player.restart();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }

    public void seekTo(long msec) {
        player.seekTo(msec);
    }

    public void setVolume(int percent) {
        player.setVolume(percent);
    }

    public boolean isLive() {
        return player.isLive();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void setOnLoadListener(XPlayer.OnLoadingListener l) {
        player.setOnLoadListener(l);
    }

    public void setOnPreparedListener(XPlayer.OnPreparedListener l) {
        player.setOnPreparedListener(l);
    }

    public void setOnPlayingUpdateListener(XPlayer.OnPlayingUpdateListener l) {
        player.setOnPlayingUpdateListener(l);
    }

    public void setOnCompletionListener(XPlayer.OnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnBufferingUpdateListener(XPlayer.OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener(l);
    }

    public void setOnErrorListener(XPlayer.OnErrorListener l) {
        player.setOnErrorListener(l);
    }

    public void setOnSeekCompleteListener(XPlayer.OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l);
    }

    public void setOnStopCompleteListener(XPlayer.OnStopCompleteListener l) {
        player.setOnStopCompleteListener(l);
    }

    public void setOnMediaFormatListener(XPlayer.OnMediaFormatListener l) {
        player.setOnMediaFormatListener(l);
    }

    // ---------------------------------------------------------------- video call

    public void setOnCallListener(OnCallListener l) {
        callListener = l;
    }

    public void setCalleeAndCallMode(String callee, int callMode) {
        this.callee = callee;
        this.callMode = callMode;
    }

    /** The surfaces of a call: the local camera preview and the view showing the remote side. */
    public void SetVideoSurface(SurfaceView local, PlayerCallView remote) {
        localSurface = local;
        remoteView = remote;
    }

    public int GetPlayerCallState() {
        return callState;
    }

    /** Calls the callee set by setCalleeAndCallMode: 0 when the call is placed (it then rings unanswered). */
    public int makeCall() {
        if (TextUtils.isEmpty(callee) || callState != CALL_STATE_IDLE) {
            return RESULT_FAILED;
        }
        callState = CALL_STATE_CALLING;
        return RESULT_OK;
    }

    /** Answers an incoming call; there never is one here. */
    public int answerCall(int mode) {
        return RESULT_FAILED;
    }

    public int hangupCall(final int reason) {
        if (callState == CALL_STATE_IDLE) {
            return RESULT_FAILED;
        }
        callState = CALL_STATE_IDLE;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callListener != null) {
                    callListener.OnDisconnect(reason, "");
                }
            }
        });
        return RESULT_OK;
    }

    public int enableMute(boolean mute) {
        this.mute = mute;
        return RESULT_OK;
    }

    public boolean isMute() {
        return mute;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public int switchCamera() {
        sCameraType = sCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        return RESULT_OK;
    }

    public static int getCameraType() {
        return sCameraType;
    }

    /** The camera a call has open: none, the stand-in opens no camera. */
    public static Camera getCurOpenCamera() {
        return null;
    }

    public static void startCameraPreview(SurfaceView surface) {
        sCameraPreview = surface;
    }

    public static void startRemotePreview(SurfaceView surface) {
        sRemotePreview = surface;
    }

    public static void setLocalRotate(int degrees) {
        sLocalRotate = degrees;
    }

    public static void setRemotePreviewUIRotate(int degrees) {
        sRemotePreviewUIRotate = degrees;
    }

    public static void setSpeakerOnOrOff(Context context, boolean on) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setSpeakerphoneOn(on);
        }
    }

    // ---------------------------------------------------------------- topic (live chat)

    public void setOnGalnefenConnListener(ImplGalnefenConnectListener l) {
        connectListener = l;
    }

    public void setTopicListener(OnTopicListener l) {
        topicListener = l;
    }

    public void setGalnefenUserInfo(CallerInfo info) {
        userInfo = info;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /** The connection to the (in-process) server: always up. */
    public int getConnectStatus() {
        return CONNECT_STATUS_CONNECTED;
    }

    /** The topic status: 0 idle, -3 not logged in, 3 logged in, 4 following. */
    public int getStatus() {
        return topicStatus;
    }

    public void initMsg() {
        topicStatus = TOPIC_STATUS_NOT_LOGIN;
    }

    public void loginTopic() {
        final int result;
        if (topicStatus == TOPIC_STATUS_IDLE || TextUtils.isEmpty(topicId)) {
            result = RESULT_FAILED;
        } else {
            topicStatus = TOPIC_STATUS_LOGIN;
            result = RESULT_OK;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connectListener != null) {
                    connectListener.onloginTopic(result);
                }
            }
        });
    }

    public void followTopic() {
        if (topicStatus < TOPIC_STATUS_LOGIN || TextUtils.isEmpty(topicId)) {
            return;
        }
        topicStatus = TOPIC_STATUS_FOLLOWED;
        deliverHistory(Long.MAX_VALUE);
    }

    public void unFollowTopic() {
        if (topicStatus == TOPIC_STATUS_FOLLOWED) {
            topicStatus = TOPIC_STATUS_LOGIN;
        }
    }

    /** Delivers the followed topic's messages older than createTime, newest first. */
    public void getHistoryTopicMsg(long createTime) {
        deliverHistory(createTime);
    }

    private void deliverHistory(long before) {
        final List<MessageInfo> page = new ArrayList<>();
        synchronized (sTopics) {
            List<MessageInfo> all = sTopics.get(topicId);
            if (all != null) {
                for (int i = all.size() - 1; i >= 0 && page.size() < HISTORY_PAGE_SIZE; i--) {
                    if (all.get(i).getCreateTime() < before) {
                        page.add(all.get(i));
                    }
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (topicListener != null) {
                    topicListener.onTopicNewMsgArrived(page);
                }
            }
        });
    }

    public void submitTxtRequest(String text, String topicId) {
        submit(MessageInfo.TYPE_TEXT, text, null, topicId);
    }

    public void submitPicRequest(String picUrl, String topicId) {
        submit(MessageInfo.TYPE_PICTURE, null, picUrl, topicId);
    }

    private void submit(int type, String text, String picUrl, String topic) {
        MessageInfo msg = null;
        if (topicStatus == TOPIC_STATUS_FOLLOWED && !TextUtils.isEmpty(topic) && topic.equals(topicId)) {
            msg = new MessageInfo();
            msg.setTopicId(topic);
            msg.setType(type);
            msg.setContent(text);
            msg.setPicUrl(picUrl);
            if (userInfo != null) {
                msg.setNickName(userInfo.m_callerNickName);
                msg.setHeadUrl(userInfo.headUrl);
                msg.setIdentity(userInfo.identity);
            }
            synchronized (sTopics) {
                List<MessageInfo> all = sTopics.get(topic);
                if (all == null) {
                    all = new ArrayList<>();
                    sTopics.put(topic, all);
                }
                long now = System.currentTimeMillis();
                long last = all.isEmpty() ? 0 : all.get(all.size() - 1).getCreateTime();
                msg.setCreateTime(Math.max(now, last + 1));
                all.add(msg);
            }
        }
        final MessageInfo result = msg;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (topicListener != null) {
                    topicListener.onFinish(result);
                }
            }
        });
    }

    /** "Uploads" a picture for a topic message: its url is the local file's uri (null if unreadable). */
    public void uploadPicture(String path) {
        File file = TextUtils.isEmpty(path) ? null : new File(path);
        final String url = file != null && file.canRead() ? Uri.fromFile(file).toString() : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (topicListener != null) {
                    topicListener.onUpload(url);
                }
            }
        });
    }
}
