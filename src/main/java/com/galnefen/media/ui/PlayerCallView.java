/*
 * A SurfaceView that hosts an IPlayer for video playback and video calls. Player callbacks arrive
 * through the listener interfaces and are turned into Handler messages by doCallBack.
 * handleMessage then updates mCurrentState and mTargetState and notifies the
 * OnPlayerCallViewListener on the thread that created the view. Until SetPlayer or init supplies a
 * player, the playback and call methods do nothing, or return 0, false or -99. setDataSource
 * stores the URL, posts a reset and then stops and reopens the player. Surface creation and
 * destruction pause and resume playback through onActivityPaused and onActivityResume.
 */
package com.galnefen.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.galnefen.media.IPlayer;
import com.galnefen.media.X1Player;
import com.galnefen.media.XPlayer;
import com.niu.ben.LogUtil;

public class PlayerCallView extends SurfaceView implements
        XPlayer.OnPreparedListener, XPlayer.OnCompletionListener,
        XPlayer.OnStopCompleteListener, XPlayer.OnPlayingUpdateListener,
        XPlayer.OnErrorListener, XPlayer.OnBufferingUpdateListener, XPlayer.OnLoadingListener,
        XPlayer.OnSeekCompleteListener, IPlayer.OnCallListener, SurfaceHolder.Callback, XPlayer.OnMediaFormatListener {

    private static final String TAG = "<ZNJ>";

    private static final String PREFIX = "++" + "PlayerCallView" + "++,,,,,,,,,,,,,,";

    private static final boolean DEBUG = false;

    /**
     * May stay null; every notification checks it before calling.
     */
    private OnPlayerCallViewListener mPlayerCallViewListenter;

    /**
     * Assigned only by setX1VideoBean, and only with a non-empty URL; openiPlayer and the reset
     * message read it.
     */
    private iPlayerBean mBean;

    /**
     * mCurrentState takes these values as the view believes the player's state to be, while
     * mTargetState records what was last requested; RESET is only ever assigned to mTargetState.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RESET = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    /**
     * Set in both state fields by MSG_ON_ERROR; start() in this state only reposts the error
     * instead of playing.
     */
    private static final int STATE_ERROR = -1;
    /**
     * Bundle keys under which doCallBack stores its two int arguments for handleMessage.
     */
    private static final String MSG_VALUE_INT0 = "msg_value0";
    private static final String MSG_VALUE_INT1 = "msg_value1";

    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;

    /**
     * Zero means no bound has been given; adapterSize then fills these from the screen width at a
     * 16:9 ratio.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;
    /**
     * Remain 0 until onLoading reports state 1; adapterSize treats 0 as an unknown aspect ratio.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private boolean mIsFullScreen = false;

    /**
     * Set by the surface callbacks; while true, onActivityResume refuses to bind or resume.
     */
    private boolean surfaceIsDestroyed = false;
    private boolean startFlag = false;
    /**
     * Null until SetPlayer is called; the iPlayer* wrappers check for null, so calls made before
     * then do nothing.
     */
    private IPlayer miPlayer = null;

    /**
     * Message codes for doCallBack; pending messages with the same code are dropped before a new
     * one is posted.
     */
    private final int MSG_ON_RESET = 2001;
    private final int MSG_ON_COMPLETION = 2002;
    private final int MSG_ON_ERROR = 2003;
    private final int MSG_ON_START = 2004;
    private final int MSG_ON_PAUSED = 2005;
    private final int MSG_ON_RELEASED = 2006;
    private final int MSG_ON_BUFFERINGUPDATE = 2007;
    private final int MSG_ON_PLAYINGUPDATE = 2008;
    private final int MSG_ON_LOADING = 2009;
    private final int MSG_ON_FULL = 2010;

    /**
     * Position captured in onPrepared, zeroed on reset, and overwritten by the first playing
     * update; nothing in this class clears hasCollectStart, so only the first such update after
     * construction overwrites it.
     */
    private int startPostion = 0;
    private boolean hasCollectStart = false;
    /**
     * Bound to the looper of the thread that constructed the view, so every listener call below,
     * and every state change made here, happens on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ON_RESET:
                    // Only the target state changes here, and the title and background passed on
                    // are null when the bean came from setDataSource.
                    mTargetState = STATE_RESET;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onReset(PlayerCallView.this,
                                mBean.url, mBean.title, mBean.backgroud);
                    }
                    startPostion = 0;
                    break;
                case MSG_ON_COMPLETION:
                    // Both states become COMPLETED so that a later start() reopens the stream
                    // instead of resuming it.
                    mCurrentState = STATE_COMPLETED;
                    mTargetState = STATE_COMPLETED;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter
                                .onCompletion(PlayerCallView.this);
                    }
                    break;

                case MSG_ON_ERROR:
                    // Setting the target to ERROR makes onCompletion ignore any completion that
                    // arrives after this message has been handled.
                    mCurrentState = STATE_ERROR;
                    mTargetState = STATE_ERROR;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onError(PlayerCallView.this,
                                msg.getData().getInt(MSG_VALUE_INT0), msg.getData().getInt(MSG_VALUE_INT1));
                    }
                    break;
                case MSG_ON_START:
                    mCurrentState = STATE_PLAYING;
                    mTargetState = STATE_PLAYING;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onStart(PlayerCallView.this);
                    }
                    break;
                case MSG_ON_PAUSED:
                    // Only the current state changes; pause() has already set the target, and
                    // onActivityResume posts this message while the target is not PLAYING.
                    mCurrentState = STATE_PAUSED;
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onPaused(PlayerCallView.this);
                    }
                    break;
                case MSG_ON_RELEASED:
                    // No state changes here; release() resets both states directly before posting
                    // this message.
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter
                                .onReleased(PlayerCallView.this);
                    }
                    break;
                case MSG_ON_BUFFERINGUPDATE:
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter.onBufferingUpdate(
                                PlayerCallView.this, msg.getData().getInt(MSG_VALUE_INT0));
                    }

                    break;

                case MSG_ON_PLAYINGUPDATE:
                    // The progress value from the player is not carried in the message; the
                    // position is read again from the player when the message is handled.
                    if (!hasCollectStart){
                        startPostion = getCurrentPosition();
                        hasCollectStart = true;
                    }
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter
                                .onUpdateProgress(PlayerCallView.this,
                                        getCurrentPosition());
                    }
                    break;

                case MSG_ON_LOADING:
                    // The last argument is MSG_VALUE_INT0, which onLoading always posts as -1.
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter
                                .onLoading(PlayerCallView.this, getDuration(),
                                        isLive(), msg.getData().getInt(MSG_VALUE_INT0));
                    }
                    break;

                case MSG_ON_FULL:
                    if (mPlayerCallViewListenter != null) {
                        mPlayerCallViewListenter
                                .onFullScreen(mIsFullScreen);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public int getStartPostion() {
        return startPostion;
    }

    /**
     * Registers this view for every player callback except media format; init also calls the
     * player's own init and registers that one too.
     */
    public void SetPlayer(IPlayer iPlayer){
        miPlayer = iPlayer;
        if (miPlayer != null) {
            miPlayer.setOnLoadListener(this);
            miPlayer.setOnPreparedListener(this);
            miPlayer.setOnPlayingUpdateListener(this);
            miPlayer.setOnCompletionListener(this);
            miPlayer.setOnBufferingUpdateListener(this);
            miPlayer.setOnErrorListener(this);
            miPlayer.setOnSeekCompleteListener(this);
            miPlayer.setOnStopCompleteListener(this);
            miPlayer.setOnCallListener(this);
        }
    }

    /**
     * Does nothing without a player, so SetPlayer must come first.
     */
    public void init() {
        if (miPlayer != null) {
            miPlayer.init();
            miPlayer.setOnLoadListener(this);
            miPlayer.setOnPreparedListener(this);
            miPlayer.setOnPlayingUpdateListener(this);
            miPlayer.setOnCompletionListener(this);
            miPlayer.setOnBufferingUpdateListener(this);
            miPlayer.setOnErrorListener(this);
            miPlayer.setOnSeekCompleteListener(this);
            miPlayer.setOnStopCompleteListener(this);
            miPlayer.setOnCallListener(this);
            miPlayer.setOnMediaFormatListener(this);
        }
    }

    public void SetOnPlayerViewListener(
            OnPlayerCallViewListener mPlayerCallViewListenter) {
        this.mPlayerCallViewListenter = mPlayerCallViewListenter;
    }

    /**
     * Only url is filled by setDataSource, so title and backgroud stay null in reset
     * notifications.
     */
    private class iPlayerBean {
        public String url;
        public String backgroud;
        public String title;
    }

    public PlayerCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public PlayerCallView(Context context) {
        super(context);
        createView();
    }

    public PlayerCallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createView();
    }

    /**
     * Shared by all three constructors; registering the holder callback is what lets surface
     * creation and destruction drive resume and pause.
     */
    private void createView() {
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    public void setFullScreen(boolean mIsFullScreen) {
        this.mIsFullScreen = mIsFullScreen;
    }

    public boolean isFullScreen() {
        return this.mIsFullScreen;
    }

    /**
     * getLayoutParams must be non-null when this runs, so the view needs layout params, for
     * example by being inflated or added to a parent.
     */
    public void setMaxSize(int width, int height) {
        Log.i("PlayerCallView", "setMaxSize width=" + width + " height=" + height);
        maxWidth = width;
        maxHeight = height;
        adapterSize();
    }

    /**
     * Fits the video inside the bound while keeping its aspect ratio, using integer division; for
     * example, a 1080-pixel screen gives a default bound of 1080x607; a 1280x720 video gives
     * height 720*1080/1280=607, which fits, so 1080x607; a 720x1280 video gives 1920, which is
     * over 607, so height 607 and width 720*607/1280=341.
     */
    public void adapterSize() {
        if (maxWidth == 0) {
            maxWidth = getWX();
            maxHeight = maxWidth * 9 / 16;
        }

        int tmpWidth = maxWidth;
        int tmpHeight = mVideoWidth == 0 ? maxHeight : (mVideoHeight
                * maxWidth / mVideoWidth);
        if (tmpHeight > maxHeight) {
            tmpHeight = maxHeight;
            tmpWidth = mVideoHeight == 0 ? maxWidth : (mVideoWidth
                    * maxHeight / mVideoHeight);
        }

        setSize(tmpWidth, tmpHeight);
    }

    /**
     * Sets both the layout size and the surface buffer size, so the frames are produced at the
     * displayed size.
     */
    private void setSize(int width, int height) {
        Log.i("PlayerCallView", "setSize width=" + width + " height=" + height);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
        getHolder().setFixedSize(width, height);
    }

    /**
     * Casts the context to Activity, so the view must be created with an Activity context or this
     * throws ClassCastException.
     */
    private int getWX() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    public boolean isLive() {
        return miPlayer != null ? miPlayer.isLive() : false;
    }

    /**
     * A live stream is stopped rather than paused and is brought back with restart; other media is
     * paused and later resumed.
     */
    private void pauseByVideoType() {
        if (isLive()) {
            iPlayerStop();
        } else {
            iPlayerPause();
        }
    }

    private void startByVideoType() {
        if (isLive()) {
            iPlayerRestart();
        } else {
            iPlayerResume();
        }
    }

    public void onActivityPaused() {
        pauseByVideoType();
    }

    /**
     * Returns false when the surface is gone, there is no player, or the player's call state
     * equals STATE_PREPARING; otherwise it rebinds the display, because the surface may be new,
     * and resumes only if playing was the target.
     */
    public boolean onActivityResume() {
        if (surfaceIsDestroyed || miPlayer == null) return false;
        if(STATE_PREPARING == miPlayer.GetPlayerCallState()) {
            LogUtil.d("视频通话中，不做处理");
            return false;
        }
        miPlayer.setDisplay(getHolder());
        if (mTargetState == STATE_PLAYING) {
            startByVideoType();
            doCallBack(MSG_ON_START, -1, -1, 0);
        } else {
            doCallBack(MSG_ON_PAUSED, -1, -1, 0);
        }
        setFullScreen(mIsFullScreen);
        return true;
    }

    /**
     * An empty URL is ignored by setX1VideoBean, leaving the current source unchanged.
     */
    public void setDataSource(String url) {
        iPlayerBean bean = new iPlayerBean();
        bean.url = url;
        setX1VideoBean(bean);
    }

    /**
     * A live source is restarted; any other source is sought back to 0.
     */
    public void reloadVideo(){
       if (miPlayer == null) {
           return;
       }
       if(miPlayer.isLive()){
           iPlayerRestart();
       }else{
           iPlayerSeekTo(0);
       }
    }

    /**
     * mBean must be assigned before the reset is posted, because the reset handler reads its
     * fields.
     */
    private void setX1VideoBean(iPlayerBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.url))
            return;

        mBean = bean;
        doCallBack(MSG_ON_RESET, -1, -1, 0);
        restartVideo();
    }

    public void setLocalSurfaceView(SurfaceView localView){
        if (miPlayer != null && localView != null){
            miPlayer.SetVideoSurface(localView, this);
        }
    }

    private void restartVideo() {
        iPlayerStop();
        openiPlayer();
    }

    /**
     * Returns without doing anything for an empty URL. The state becomes PREPARING at once, and
     * playback starts later in onPrepared when prepareAsync completes.
     */
    private void openiPlayer() {
        LogUtil.start("");
        String url = mBean == null ? "" : mBean.url;
        if (TextUtils.isEmpty(url) ||
                getHolder() == null)
            return;
        // Ask the system music player to pause before playback starts
        Intent iService = new Intent("com.android.music.musicservicecommand");
        iService.putExtra("command", "pause");
        getContext().sendBroadcast(iService);
        miPlayer.setDataSource(url);
        miPlayer.setDisplay(getHolder());
        miPlayer.prepareAsync();
        mCurrentState = STATE_PREPARING;
        requestLayout();
        invalidate();
        LogUtil.end("");
    }

    /**
     * Both states return to IDLE before the player is released, and the released notification is
     * posted even when no player was set.
     */
    public void release() {
        if (miPlayer != null) {
            iPlayerStop();
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            iPlayerRelease();
        }
        doCallBack(MSG_ON_RELEASED, -1, -1, 0);
    }

    /**
     * Acts only on a PAUSED, COMPLETED or ERROR target; with any other target nothing happens. A
     * completed video is reopened from the stored URL.
     */
    public void start() {
        switch (mTargetState) {
            case STATE_PAUSED:
                startByVideoType();
                doCallBack(MSG_ON_START, -1, -1, 0);
                break;
            case STATE_COMPLETED:
                restartVideo();
                break;
            case STATE_ERROR:
                doCallBack(MSG_ON_ERROR, 4001, 4001, 0);
                break;
        }
    }

    public boolean pause() {
        // The target is set even when nothing is playing, so a later onActivityResume will not
        // start playback on its own.
        mTargetState = STATE_PAUSED;
        if (isPlaying()) {
            pauseByVideoType();
            doCallBack(MSG_ON_PAUSED, -1, -1, 0);
            return true;
        }
        return false;
    }

    public int getDuration() {
        return miPlayer != null ? miPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return miPlayer != null ? miPlayer.getCurrentPosition() : 0;
    }

    /**
     * Reads the view's own state, which changes only when handler messages run, so it can briefly
     * lag the player.
     */
    public boolean isPlaying() {
        return STATE_PLAYING == mCurrentState;
    }

    public int getTargetState() {
        return mTargetState;
    }

    /**
     * Refused while idle, preparing or in error; the return value tells the caller whether the
     * seek was passed to the player.
     */
    public boolean seekTo(long msec) {
        boolean isdo = false;
        if (isInPlaybackState()) {
            iPlayerSeekTo(msec);
            isdo = true;
        }
        LogUtil.d("isdo=" + isdo);
        return isdo;
    }

    /**
     * Playback starts as soon as the player is prepared, without waiting for start().
     */
    @Override
    public void onPrepared(X1Player player) {
        startPostion = player.getCurrentPosition();
        iPlayerStart();
        doCallBack(MSG_ON_START, -1, -1, 0);
    }

    @Override
    public void onCompletion(X1Player player) {
        // Checks the target rather than the current state, so it only takes effect once the error
        // message has been handled.
        if (mTargetState == STATE_ERROR) {
            LogUtil.d("已收到错误消息，不在处理完成事件");
            return;
        }
        doCallBack(MSG_ON_COMPLETION, -1, -1, 0);
    }

    @Override
    public boolean onError(X1Player player, int what, int extra) {
        LogUtil.d("what=" + what + "|extra=" + extra);
        Log.i("PlayerCallView", "onError" + what);
        // Returning true reports the error as handled to the player.
        doCallBack(MSG_ON_ERROR, what, extra, 0);
        return true;
    }

    @Override
    public void onBufferingUpdate(X1Player player, int percent) {
        doCallBack(MSG_ON_BUFFERINGUPDATE, percent, -1, 0);
    }

    @Override
    public void onLoading(int loadingState) {
        // The video size is stored only when loadingState is 1; the listener is notified for every
        // state.
        if (1 == loadingState) {
             mVideoWidth = miPlayer.getVideoWidth();
             mVideoHeight = miPlayer.getVideoHeight();
        }
        doCallBack(MSG_ON_LOADING, -1, -1, 0);
    }

    @Override
    public void onPlayingUpdate(X1Player player, int progress) {
        doCallBack(MSG_ON_PLAYINGUPDATE, -1, -1, 0);
    }

    @Override
    public void onSeekComplete(X1Player player) {
        // A finished seek is reported to the listener as a buffering update of 100.
        doCallBack(MSG_ON_BUFFERINGUPDATE, 100, -1, 0);
    }

    @Override
    public void onStopCompleteListener(X1Player player) {
        LogUtil.start();
        doCallBack(MSG_ON_RELEASED, -1, -1, 0);
        LogUtil.end();
    }

    /**
     * Removing pending messages with the same code first collapses bursts; for example, two
     * progress updates posted before the handler runs produce one listener call. Every caller here
     * passes a delay of 0.
     */
    private void doCallBack(int msg, int intValue0, int intValue1, int delayMillis) {
        mHandler.removeMessages(msg);
        Message message = new Message();
        message.what = msg;
        Bundle bundle = new Bundle();
        bundle.putInt(MSG_VALUE_INT0, intValue0);
        bundle.putInt(MSG_VALUE_INT1, intValue1);
        message.setData(bundle);
        mHandler.sendMessageDelayed(message, delayMillis);
    }

    /**
     * PLAYING, PAUSED and COMPLETED count as playback states; IDLE, PREPARING and ERROR do not.
     */
    private boolean isInPlaybackState() {
        boolean isInPlaybackState = (miPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
        LogUtil.d(isInPlaybackState + "");
        return isInPlaybackState;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Cleared before onActivityResume, which returns early while the flag is set.
        surfaceIsDestroyed = false;
        onActivityResume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Flag set first so that a resume attempt racing with destruction is refused.
        surfaceIsDestroyed = true;
        onActivityPaused();
    }

    private void iPlayerStart() {
        if (miPlayer != null) miPlayer.start();
    }

    private void iPlayerPause() {
        if (miPlayer != null) miPlayer.pause();
    }

    private void iPlayerStop(){
        if(miPlayer != null) miPlayer.stop();

    }

    private void iPlayerResume() {
        if (miPlayer != null) {
            LogUtil.start("");
            miPlayer.resume();
            LogUtil.end("");
        }
    }

    private void iPlayerSeekTo(long msec) {
        if (miPlayer != null) {
            LogUtil.start("msec:" + msec);
            miPlayer.seekTo(msec);
            LogUtil.end("msec:" + msec);
        }
    }

    private void iPlayerRestart() {
        if (miPlayer != null) miPlayer.restart();
    }

    private void iPlayerRelease() {
        if (miPlayer != null) miPlayer.release();
    }

    private void iPlayerSetVolume(int percent) {
        if (miPlayer != null) {
            LogUtil.start("");
            miPlayer.setVolume(percent);
            LogUtil.end("");
        }
    }

    private boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Changes the source without prepareAsync and without touching either state field; a live
     * source is restarted, and any other source is sought to startPosition.
     */
    public void setResumeSource(String path, boolean isLive, int startPosition) {
        if (miPlayer == null)
            return;
        miPlayer.setDataSource(path);
        miPlayer.setDisplay(getHolder());
        if(isLive){
            iPlayerRestart();
        }else{
            iPlayerSeekTo(startPosition);
        }

    }

    /**
     * Returns the player's result code, or -99 when no player is set.
     */
    public int makeCall() {
        LogUtil.start();
        int result = -99;
        if (miPlayer != null) {
            result = miPlayer.makeCall();
        }
        LogUtil.end("code=" + result);
        return result;
    }

    public int answerCall() {
        LogUtil.start();
        int result = -99;
        if (miPlayer != null) {
            // Passes the fixed argument 2; hangUpcall passes 0 the same way.
            result = miPlayer.answerCall(2);
        }
        LogUtil.end("code=" + result);
        return result;
    }

    public int hangUpcall() {
        LogUtil.start();
        int result = -99;
        if (miPlayer != null) {
            result = miPlayer.hangupCall(0);
        }
        LogUtil.end("code=" + result);
        return result;
    }

    public int EnableMute(boolean isOpenMute) {
        LogUtil.start("" + isOpenMute);
        int result = -99;
        if (miPlayer != null) {
            // -99 again means no player; otherwise the player's result code is returned.
            result = miPlayer.enableMute(isOpenMute);
        }
        LogUtil.end("code=" + result);
        return result;
    }

    public void enableCamera() {
        if (miPlayer != null) {
            // Always enables the camera; this class offers no call to disable it.
            miPlayer.enableCamera(true);
        }
    }

    public boolean isMute() {
        return miPlayer == null ? false : miPlayer.isMute();
    }

    public int switchCamera() {
        LogUtil.start();
        int result = -99;
        if (miPlayer != null) {
            result = miPlayer.switchCamera();
        }
        LogUtil.end("code=" + result);
        return result;
    }

    @Override
    public void OnConnect(int code, String message) {
        // Call events are forwarded straight to the listener on the calling thread instead of
        // through the handler, unlike the playback events above.
        if (mPlayerCallViewListenter != null) {
            mPlayerCallViewListenter.OnConnect(this, code, message);
        }
    }

    @Override
    public void OnDisconnect(int code, String message) {
        if (mPlayerCallViewListenter != null) {
            mPlayerCallViewListenter.OnDisconnect(this, code, message);
        }
    }

    @Override
    public void OnNewcall(String callId, String caller, String callee, int type, String extra) {
        if (mPlayerCallViewListenter != null) {
            mPlayerCallViewListenter.OnNewcall(this, callId, caller, callee, type, extra);
        }
    }

    @Override
    public void OnNewOnlineNotify(String user, String status) {
        if (mPlayerCallViewListenter != null) {
            mPlayerCallViewListenter.OnNewOnlineNotify(this, user, status);
        }
    }

    @Override
    public void onMediaFormat(int videowidth,int videoheight){
        // Only logs the format; mVideoWidth and mVideoHeight are updated only from onLoading.
        Log.i("PlayerCallView", "onMediaFormat videowidth=" + videowidth + " videoheight=" + videoheight);
    }
}
