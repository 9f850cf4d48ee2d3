/*
 * Plays a list of audio items through one static MediaPlayer and exposes control to bound clients.
 * A client binds, then sends a UI_INTERFACE message whose obj is its Ui; the handler keeps a weak
 * reference to that Ui and replies with the service object itself, so the client can call the
 * PlayService methods directly. This object passing works only when the client runs in the same
 * process. openAudio releases any current player, opens the chosen item's uri and forwards
 * prepared and completion callbacks to the Ui. RxBus subscriptions made in onCreate let other
 * components start, pause, query or release playback. Audio focus and a call-state listener are
 * taken on open and start, and a ringing or active call pauses playback.
 */
package com.evmetro.znj.radio.hear.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.player.MediaPlayer;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;
import com.evmetro.znj.radio.event.GetIsPlayingEvent;
import com.evmetro.znj.radio.event.NoticePlayingEvent;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayService extends Service implements PlayService, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * The what codes of the handshake: a client sends UI_INTERFACE, and the service replies with
     * PLAY_SERVICE_INTERFACE.
     */
    public static final int UI_INTERFACE = 0;
    public static final int PLAY_SERVICE_INTERFACE = 1;

    public static final String OPENAUDIO = "com.znj_OPENAUDIO";
    public static final String NO_OPENAUDIO = "com.znj_NO_OPENAUDIO";
    public static int NO_OPEN_AUDIO = 1;

    /**
     * The handler holds the service only weakly, and the Messenger wrapping it supplies the binder
     * that onBind returns.
     */
    private MyHandler mHandler = new MyHandler(this);

    private Messenger mMessenger = new Messenger(mHandler);

    /**
     * Set only by the handler's UI_INTERFACE branch and read by onPrepared, onCompletion and
     * start, so the handshake must happen before those run.
     */
    private WeakReference<Ui> mWeakUi;

    //播放的列表
    private ArrayList<AudioItem> mAudioItems;

    //-1 代表没有播放音频
    private int mCurrentPosition = 0;

    /**
     * Static, so every instance of the service shares one player. onStartCommand and openAudio
     * create it lazily and release sets it back to null; isPlaying, seekTo and the progress
     * getters call it without a null check and need a live player.
     */
    public static MediaPlayer mMediaPlayer;

    private AudioItem mCurrentAudioItem;

    /**
     * Sent back to the client as arg1 of the handshake reply.
     */
    public int openAudioFlag;

    private TelephonyManager mManager;
    private MyPhoneStateListener mPhoneStateListener;

    private static final String SERVICECMD = "com.android.music.musicservicecommand";

    private AudioManager mAudioManager;
    private MyOnAudioFocusChangeListener mListener;

    /**
     * The three RxBus subscriptions made in onCreate, each disposed in onDestroy.
     */
    private Disposable mDisposable, mDisposable1, mDisposable2;

    @Override
    public void onCreate() {
        super.onCreate();
        mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mListener = new MyOnAudioFocusChangeListener();
        // Starts playback only when both event flags are true; any other combination pauses, and
        // the event is ignored while there is no player.
        mDisposable2 = RxBus.getInstance().subscribeOnMainThread(StartAndStopEvent.class, new Consumer<StartAndStopEvent>() {
            @Override
            public void accept(StartAndStopEvent startAndStopEvent) throws Exception {

                if (startAndStopEvent != null) {
                    boolean isStartAndStopPlay = startAndStopEvent.isStartAndStopPlay();
                    boolean speechSend = startAndStopEvent.isSpeechSend();

                    if (mMediaPlayer != null) {
                        if (isStartAndStopPlay && speechSend) {
                            start();
                        } else {
                            pause();
                        }
                    }
                }
            }
        });
        // Answers a playing-state query with a GetIsPlayingEvent that carries the current state
        // and echoes the query's topClick flag.
        mDisposable1 = RxBus.getInstance().subscribeOnMainThread(NoticePlayingEvent.class, new Consumer<NoticePlayingEvent>() {
            @Override
            public void accept(NoticePlayingEvent noticePlayingEvent) throws Exception {
                if (noticePlayingEvent != null)
                    RxBus.getInstance().send(new GetIsPlayingEvent(isPlaying(), noticePlayingEvent.isTopClick()));
            }
        });
        // Plain String events on the bus; only the exact text "RELEASE_PREFIXES" tears the player
        // down.
        mDisposable = RxBus.getInstance().subscribeOnMainThread(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s.equals("RELEASE_PREFIXES")) {
                    release();
                }
            }
        });
    }

    private void initPhoneStateListener() {
        // The null guard registers the call-state listener at most once, even though every open
        // and start calls this method.
        if (mPhoneStateListener == null) {
            mManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            mPhoneStateListener = new MyPhoneStateListener();
            mManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The list and index are stored even when the list is null or empty, and nothing plays in that
     * case. An index of -1 means no item; any other index must be within the list.
     */
    @Override
    public void openAudio(ArrayList<AudioItem> audioItems, int i) {
        this.mAudioItems = audioItems;
        this.mCurrentPosition = i;

        if (mAudioItems != null && !mAudioItems.isEmpty()) {

            if (mCurrentPosition != -1) {

                mCurrentAudioItem = mAudioItems.get(mCurrentPosition);

                try {
                    // Broadcasts a pause command to other music players before this one opens; any
                    // exception is swallowed so opening still goes ahead.
                    Intent intent = new Intent(SERVICECMD);
                    intent.setAction("com.android.music.musicservicecommand.pause");
                    intent.putExtra("command", "pause");
                    sendBroadcast(intent);
                } catch (Exception e) {

                }

                // Stops the previous stream and abandons focus. Because this sets the static
                // player to null, a new one is created just below.
                release();

                try {
                    // isLive is true only when the item's getIsLive value equals "0"; the flag is
                    // passed to openVideo with the uri.
                    boolean isLive = mCurrentAudioItem.getIsLive().equals("0");

                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                    }

                    mMediaPlayer.openVideo(this, isLive, mCurrentAudioItem.getUri());

                    mMediaPlayer.setOnPreparedListener(this);

                    mMediaPlayer.setOnCompletionListener(this);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Runs even when openVideo threw IOException, so focus and the call listener are
                // taken whether or not opening succeeded.
                requestAudioFocus();
                initPhoneStateListener();
            }
        }
    }

    @Override
    public void onPrepared() {
        // Pushes the current item to the Ui once the stream is prepared, and does nothing if the
        // Ui has been collected.
        Ui ui = mWeakUi.get();
        if (ui == null) {
            return;
        }
        ui.updateUI(mCurrentAudioItem);
    }

    @Override
    public void onCompletion() {
        Ui ui = mWeakUi.get();
        if (ui == null)
            return;
        ui.complete();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public AudioItem getCurrentAudioItem() {
        return mCurrentAudioItem;
    }

    @Override
    public List<AudioItem> getAllAudioItems() {
        // Returns null rather than an empty list when no items are loaded.
        if (ListUtils.isEmpty(mAudioItems))
            return null;
        return mAudioItems;
    }

    @Override
    public int getPlayUriPosition() {
        return mCurrentPosition;
    }

    @Override
    public void release() {
        // Stops, then pauses (which publishes a not-playing event and abandons focus), then resets
        // and releases before nulling the shared player.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            pause();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            abandonAudioFocus();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void start() {
        // On mobile data, playback starts only if the stored setting allows it, with a toast
        // shown; otherwise the Ui is asked to dismiss its dialog and nothing starts. On Wi-Fi it
        // starts directly, and with no network a not-playing event is sent and the method returns
        // before focus is requested.
        if (NetworkUtil.isMobileConnected()) {
            if (SharedPreferenceManager.instance().isAudioCanPlayIn3G()) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                    ToastUtil.showLongToast(R.string.x1player_3g_tips);
                    RxBus.getInstance().send(new GetIsPlayingEvent(true));
                }
            } else {
                Ui ui = mWeakUi.get();
                if (ui == null) {
                    return;
                }
                ui.dismissDialog();

            }
        } else if (NetworkUtil.isWifiConnected()) {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
                RxBus.getInstance().send(new GetIsPlayingEvent(true));
            }
        } else {
            RxBus.getInstance().send(new GetIsPlayingEvent(false));
            return;
        }

        requestAudioFocus();
        initPhoneStateListener();

    }

    /**
     * Broadcasts an intent that carries only the given action.
     */
    private void notifyChange(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }


    @Override
    public void pause() {
        // Pausing also releases audio focus, which start requests again.
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            RxBus.getInstance().send(new GetIsPlayingEvent(false));
            abandonAudioFocus();
        }
    }

    @Override
    public void pre() {
        // Stays put at the first item: from position 0 nothing happens, and from position 2 it
        // reopens item 1.
        if (mCurrentPosition != 0) {
            mCurrentPosition--;
            openAudio(mAudioItems, mCurrentPosition);
        }
    }

    @Override
    public void next() {

        // Stays put at the last item: with three items and position 2 nothing happens. The list
        // must be non-null.
        if (mCurrentPosition != mAudioItems.size() - 1) {
            mCurrentPosition++;
            openAudio(mAudioItems, mCurrentPosition);
        }
    }

    @Override
    public void seekTo(long position) {
        mMediaPlayer.seekTo(position);
    }

    @Override
    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public int getSecondaryProgress() {
        return mMediaPlayer.getSecondaryProgress();
    }

    public void requestAudioFocus() {
        // Requests transient focus on the music stream; the listener ignores every later focus
        // change.
        if (mAudioManager != null)
            mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mListener);
        }
    }

    private class MyPhoneStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Ringing falls through to off-hook, so both pause playback; returning to idle does
            // not resume it.
            switch (state) {

                case TelephonyManager.CALL_STATE_RINGING:
                    //电话响铃
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //通话中
                    pause();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //电话待机
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clears the bus subscriptions and disposes each stored Disposable, then stops call-state
        // updates if a listener was registered.
        RxBus.getInstance().unSubscribe();
        mDisposable2.dispose();
        mDisposable1.dispose();
        mDisposable.dispose();
        if (mPhoneStateListener != null) {
            mManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mPhoneStateListener = null;
        }

        super.onDestroy();
    }

    /**
     * Its callback is empty, so losing audio focus never pauses playback.
     */
    public class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int i) {
        }
    }

    public class MyHandler extends Handler {
        private WeakReference<AudioPlayService> weakReference;

        public MyHandler(AudioPlayService audioPlayService) {
            this.weakReference = new WeakReference<>(audioPlayService);
        }

        @Override
        public void handleMessage(Message msg) {

            // Drops the message if the service has already been collected.
            if (weakReference.get() == null)
                return;

            // Only UI_INTERFACE is handled; any other what code is ignored. The sender must set
            // replyTo, or the reply cannot be sent.
            if (msg.what == UI_INTERFACE) {

                //保存Ui的弱引用
                mWeakUi = new WeakReference<Ui>((Ui) msg.obj);
                Messenger messenger = msg.replyTo;

                //回复服务本身
                Message msg1 = new Message();
                msg1.what = PLAY_SERVICE_INTERFACE;
                msg1.obj = weakReference.get();
                msg1.arg1 = openAudioFlag;

                try {
                    messenger.send(msg1);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
