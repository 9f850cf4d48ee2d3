// Stand-in for the galnefen call SDK's HeadsetPlugReceiver: follows ACTION_HEADSET_PLUG and routes call
// audio to the speaker when no headset is plugged in.
package com.galnefen.connectevent.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class HeadsetPlugReceiver extends BroadcastReceiver {
    private static boolean headsetOn;

    public static boolean isHeadsetOn() {
        return headsetOn;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        headsetOn = intent.getIntExtra("state", 0) == 1;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setSpeakerphoneOn(!headsetOn);
        }
    }
}
