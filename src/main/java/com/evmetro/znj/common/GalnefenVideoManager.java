/*
 * Process-wide singleton used around video playback. pauseAudioPlayer posts a stop event on RxBus
 * for the radio player and requests transient audio focus. renewItPlayer abandons that focus. Both
 * calls must go through this one instance so the listener passed to abandonAudioFocus is the same
 * one that requested focus.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.media.AudioManager;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.radio.event.StartAndStopEvent;

/**
 * 播放视频时让出音频: 暂停正在播放的电台(AudioPlayService), 取得音频焦点; 视频页离开时交还焦点
 */
public class GalnefenVideoManager {

    private static GalnefenVideoManager sInstance;

    /**
     * Focus changes are ignored; this listener only ties the request and the abandon together.
     */
    private final AudioManager.OnAudioFocusChangeListener mFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    private GalnefenVideoManager() {
    }

    public static synchronized GalnefenVideoManager getInstance() {
        if (sInstance == null) {
            sInstance = new GalnefenVideoManager();
        }
        return sInstance;
    }

    /**
     * 暂停其他音频播放
     */
    public void pauseAudioPlayer(Context context) {
        StartAndStopEvent stopEvent = new StartAndStopEvent();
        // false asks the radio player to stop playing.
        stopEvent.setStartAndStopPlay(false);
        RxBus.getInstance().send(stopEvent);
        // Uses the application context, so the system service is not tied to an activity.
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Transient gain tells other players focus is taken for a short time, not for good.
            am.requestAudioFocus(mFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * 交还音频焦点, 其他播放器可以继续
     */
    public void renewItPlayer(Context context) {
        AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(mFocusListener);
        }
    }
}
