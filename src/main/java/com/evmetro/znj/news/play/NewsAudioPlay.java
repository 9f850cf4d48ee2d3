/*
 * Plays one audio URL for a news item and keeps a play/pause icon and a seek bar in step with it.
 * The constructor builds a MediaPlayer with this object as its prepared, completion and buffering
 * listener. setAudioUrl resets that player, and the first pauseOrPlayer call after it sets the
 * data source and prepares asynchronously; onPrepared then starts playback. While playing, a task
 * on the main-looper handler redraws the seek bar each second, and pause, stop and completion
 * remove that task. stop releases the player and sets the field to null, which ends this object's
 * use.
 */
package com.evmetro.znj.news.play;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evmetro.znj.R;

import java.io.IOException;

/**
 * 资讯详情里的音频播放: 播放/暂停按钮和进度条
 */
public class NewsAudioPlay implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener {

    /**
     * Delay in milliseconds between seek bar refreshes.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    /**
     * Public, and set to null by stop, so outside callers must check it for null.
     */
    public MediaPlayer mediaPlayer;

    private Context mContext;
    private SeekBar mSeekBar;
    private ImageView mPlayView;
    private String mAudioUrl;
    /**
     * True from onPrepared until the URL changes or stop runs; it gates every call here that needs
     * a prepared player.
     */
    private boolean mPrepared;
    /**
     * True between prepareAsync and onPrepared, so repeated taps do not set the data source twice.
     */
    private boolean mPreparing;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The task reschedules itself only while playing, so it ends on its own once playback pauses
     * or finishes. Example: with max 100, position 30000 ms and duration 120000 ms, progress is
     * 100*30000/120000 = 25.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mPrepared && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                // A duration that is not positive, such as an unknown length, is skipped to avoid
                // dividing by zero.
                if (duration > 0) {
                    mSeekBar.setProgress(mSeekBar.getMax() * mediaPlayer.getCurrentPosition() / duration);
                }
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    /**
     * Wires the player's callbacks to this object before any URL is set; nothing is prepared until
     * pauseOrPlayer runs.
     */
    public NewsAudioPlay(Context context, SeekBar seekBar, ImageView playView) {
        mContext = context;
        mSeekBar = seekBar;
        mPlayView = playView;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    /**
     * 设置音频地址, 地址变了就重新准备
     */
    public void setAudioUrl(String audioUrl) {
        // A null URL or the same URL keeps the current state, so calling this again on each bind
        // does not interrupt playback.
        if (audioUrl == null || audioUrl.equals(mAudioUrl)) {
            return;
        }
        mAudioUrl = audioUrl;
        mPrepared = false;
        mPreparing = false;
        // reset returns the player to idle, which the next setDataSource requires. Both flags are
        // cleared so that pauseOrPlayer prepares the new URL.
        mediaPlayer.reset();
    }

    /**
     * 正在播放就暂停, 否则开始播放
     */
    public void pauseOrPlayer() {
        // Once prepared, taps toggle playback; before that, the first tap starts preparation, and
        // playback begins in onPrepared.
        if (mPrepared) {
            if (mediaPlayer.isPlaying()) {
                pause();
            } else {
                start();
            }
            return;
        }
        // A tap while preparing, or with no URL set, is ignored.
        if (mPreparing || mAudioUrl == null) {
            return;
        }
        try {
            mediaPlayer.setDataSource(mAudioUrl);
            // Set before prepareAsync so that a tap arriving before onPrepared is dropped.
            mPreparing = true;
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            // Clearing the flag means the guard above no longer blocks later taps.
            mPreparing = false;
        }
    }

    private void start() {
        mediaPlayer.start();
        mPlayView.setImageResource(R.drawable.news_audio_pause);
        // Removing the task before posting keeps a single copy queued, so refreshes stay one
        // second apart.
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    public void pause() {
        // Guarded so that calling pause before preparation only resets the icon and the task.
        if (mPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mPlayView.setImageResource(R.drawable.news_audio_play);
        mHandler.removeCallbacks(mProgressTask);
    }

    public void stop() {
        mHandler.removeCallbacks(mProgressTask);
        // The null check makes a second stop harmless; release works from any player state, while
        // stop is only called on a prepared player.
        if (mediaPlayer != null) {
            if (mPrepared) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mPrepared = false;
        mPreparing = false;
        mPlayView.setImageResource(R.drawable.news_audio_play);
        mSeekBar.setProgress(0);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts at once, so the tap that began preparation also begins playback.
        mPreparing = false;
        mPrepared = true;
        start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player stays prepared, so the next tap calls start, which plays again from the
        // beginning.
        mHandler.removeCallbacks(mProgressTask);
        mPlayView.setImageResource(R.drawable.news_audio_play);
        mSeekBar.setProgress(0);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100. Example: with max 100 and 40 percent the result is 40; with
        // max 1000 it is 400.
        mSeekBar.setSecondaryProgress(mSeekBar.getMax() * percent / 100);
    }
}
