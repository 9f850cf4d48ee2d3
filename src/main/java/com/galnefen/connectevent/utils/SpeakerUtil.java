/*
 * Wraps AudioManager calls for the voice-call stream: speaker toggling, volume reads and writes,
 * and wired headset detection. The static currVolume is shared by getAndSaveCurrVolume and
 * setSpeakerOnOrOff. Turning the speaker on saves the current call volume and then raises the
 * stream to its maximum, and turning it off restores the last saved level. Every method fetches
 * AudioManager afresh from the context it is given.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class SpeakerUtil {
    /**
     * Call-stream volume saved before the speaker is forced to full volume; it is 0 until the
     * first save and is overwritten by each open call and each getAndSaveCurrVolume.
     */
    private static int currVolume;
    /**
     * API level 10; only on exactly this level is the mode switched to MODE_IN_CALL before the
     * speaker is toggled.
     */
    private static final int ANDROID_SDK_2_3_5_INT = 10;                                                                                            // android 2.3.5

    /**
     * 获取当前连接声音状态
     *
     * @param context
     * @return
     */
    public static boolean isSpeakerOpened(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
            return audioManager.isSpeakerphoneOn();
        else
            return false;
    }

    /**
     * 获取并且保存当前音量
     *
     * @param context
     * @return
     */

    public static int getAndSaveCurrVolume(Context context) {
        currVolume = getCurrentVolume(context);
        return currVolume;
    }

    /**
     * 获取当前音量
     *
     * @param context
     * @return
     */
    public static int getCurrentVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Reads the current index of STREAM_VOICE_CALL, the stream that every volume method here
        // works on.
        return audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * 设置扬声器
     *
     * @param open
     */

    public static void setSpeakerOnOrOff(Context context, boolean open) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT == ANDROID_SDK_2_3_5_INT) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            if (audioManager != null) {
                if (open) {
                    // The level is saved before it is raised so that a later close can put it
                    // back: level 3 of max 5 is saved, the stream is set to 5, and close sets it
                    // back to 3.
                    currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    audioManager.setSpeakerphoneOn(true);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                    boolean isSpeaker = audioManager.isSpeakerphoneOn();
                }
                if (!open) {
                    // The restore runs only while the speaker is on, so a repeated off call leaves
                    // the stream volume alone.
                    if (audioManager.isSpeakerphoneOn()) {
                        audioManager.setSpeakerphoneOn(false);
                        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);
                        boolean isSpeaker = audioManager.isSpeakerphoneOn();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置音量
     *
     * @param isUp true 增大  false 减小
     */
    public static void setCallVolume(Context context, boolean isUp) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (isUp) {
                // Steps the call volume by one index in the chosen direction and shows the system
                // volume panel.
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                audioManager.adjustStreamVolume(AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
        }
    }


    /**
     * 设置音量
     *
     * @param progress
     */
    public static void setCallVolume(Context context, int progress) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            // progress is passed straight through as the stream index, whose range is 0 to
            // getMaxCallVolume; flag 0 shows no volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, progress, 0);
        }
    }

    public static boolean isHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager != null) {
            // Only wired headsets are reported here; other audio routes are not checked.
            return audioManager.isWiredHeadsetOn();
        } else {
            return false;
        }

    }

    public static int getMaxCallVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        }
        // 0 is returned when no AudioManager is available.
        return 0;
    }
}
