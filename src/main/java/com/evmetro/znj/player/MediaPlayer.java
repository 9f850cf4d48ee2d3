/*
 * Wraps the platform player for streams and replays. openVideo resets it, points it at a URI and
 * prepares asynchronously; onPrepared sets the prepared flag and calls back. Playback controls and
 * queries check for a player and the flag first, so calls made before preparation or after release
 * do nothing or return 0. Live streams refuse seeking and report a duration of 0. The buffer
 * percent is stored from callbacks and turned into milliseconds on request.
 */
package com.evmetro.znj.player;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import java.io.IOException;

/**
 * 电台/音频的播放器: 包装系统 MediaPlayer, 异步准备, 记下缓冲进度
 */
public class MediaPlayer implements android.media.MediaPlayer.OnPreparedListener,
        android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnBufferingUpdateListener {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    /**
     * Created lazily by openVideo and nulled by release, so an openVideo after release builds a
     * new one.
     */
    private android.media.MediaPlayer mPlayer;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    /**
     * Set by onPrepared and cleared by reset, stop and release.
     */
    private boolean mPrepared;
    private boolean mLive;
    private int mBufferPercent;

    /**
     * 打开并异步准备, 准备好后回调 {@link OnPreparedListener}
     *
     * @param isReplay 回听(有时长, 可拖动); false 为直播流
     */
    public void openVideo(Context context, boolean isReplay, String uri) throws IOException {
        // Returns a reused player to idle, which setDataSource needs, and clears the old flag and
        // buffer.
        reset();
        mLive = !isReplay;
        if (mPlayer == null) {
            mPlayer = new android.media.MediaPlayer();
        }
        // Listeners are set on every open, which also covers a player just created above.
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        // A failing setDataSource throws to the caller and leaves the player unprepared.
        mPlayer.setDataSource(context, Uri.parse(uri));
        mPlayer.prepareAsync();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        mPrepared = true;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared();
        }
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
        // percent runs from 0 to 100 and is kept for getSecondaryProgress.
        mBufferPercent = percent;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public void start() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
        }
    }

    public void pause() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public void stop() {
        if (mPlayer != null && mPrepared) {
            mPlayer.stop();
        }
        // After stop the flag is false, so start does nothing until openVideo prepares again.
        mPrepared = false;
    }

    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
        mPrepared = false;
        mBufferPercent = 0;
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    public void seekTo(long position) {
        // Ignored for live streams and before preparation; the long is cast to int milliseconds.
        if (mPlayer != null && mPrepared && !mLive) {
            mPlayer.seekTo((int) position);
        }
    }

    public int getCurrentPosition() {
        return mPlayer != null && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    /**
     * 时长(毫秒), 直播为 0
     */
    public int getDuration() {
        // Returns 0 for live streams, so callers can tell a stream that has no length.
        return mPlayer != null && mPrepared && !mLive ? mPlayer.getDuration() : 0;
    }

    /**
     * 已缓冲到的位置(毫秒)
     */
    public int getSecondaryProgress() {
        // Example: duration 200000 ms and 25 percent give 50000 ms; a live or unprepared player
        // gives 0.
        return getDuration() * mBufferPercent / 100;
    }
}
