/*
 * Static wrapper around one shared MediaPlayer: playSound resets and reuses it or creates it, then
 * prepares and plays the file synchronously, and pause, resume and release act on that same
 * player.
 */
package com.evmetro.znj.radio.formdetail.manage;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放语音留言（同一时间只播放一条）
 */
public class MediaManager {

    public static MediaPlayer mPlayer;
    private static boolean isPause;

    private MediaManager() {
    }

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Resetting on error returns the player to idle so the next playSound can set
                    // a new source; returning false lets MediaPlayer also fire the completion
                    // listener.
                    mp.reset();
                    return false;
                }
            });
        } else {
            mPlayer.reset();
        }
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setDataSource(filePath);
            mPlayer.prepare();
            mPlayer.start();
            isPause = false;
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public static void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            isPause = true;
        }
    }

    public static void resume() {
        // isPause is true only after pause() actually paused, so resume does nothing to a player
        // that finished or was never paused.
        if (mPlayer != null && isPause) {
            mPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
