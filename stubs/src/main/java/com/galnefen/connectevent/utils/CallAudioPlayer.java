// Stand-in for the galnefen call SDK's CallAudioPlayer: switches the audio mode for calls and plays the ring
// tones. The stand-in sets the mode on AudioManager and has no tones to play.
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.media.AudioManager;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

public final class CallAudioPlayer {
    private static final CallAudioPlayer INSTANCE = new CallAudioPlayer();

    private CallAudioPlayer() {
    }

    public static CallAudioPlayer getInstance() {
        return INSTANCE;
    }

    public void setAudioMode(int mode) {
        Context context = GalnefenConnEvtAdapter.context;
        if (context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setMode(mode);
        }
    }

    public void stopPlay() {
    }
}
