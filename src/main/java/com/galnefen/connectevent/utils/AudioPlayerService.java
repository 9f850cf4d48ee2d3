/*
 * A bound Android service that plays either a media file or an incoming ringtone, switching the
 * system audio mode while sound plays and restoring it on stop. onCreate stores the instance in a
 * static field, so callers can reach it through getService as well as through the binder.
 * setRingtone stores the URI that startPlay later opens, and startRing plays a ringtone or
 * vibration according to the ringer mode. stopPlay undoes whichever of the two is active. A
 * completion listener set before startPlay makes playback run once instead of looping.
 */
package com.galnefen.connectevent.utils;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

public class AudioPlayerService extends Service {
    
    private static final String TAG = "AudioPlayerService";
    
    /**
     * The binder handed to bound clients; getService returns the enclosing service instance.
     */
    public class MyBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }
    
    private MyBinder mBinder = new MyBinder();
    
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, " AudioPlayerService onBind");
        return mBinder;
    }
    
    /**
     * Assigned in onCreate and not cleared in onDestroy, so it is null only until the service is
     * first created.
     */
    private static AudioPlayerService apService = null;
 
    public static AudioPlayerService getService(){
    	return apService;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "AudioPlayerService onCreate()");
        apService = this;
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d(TAG, "AudioPlayerService onStart() startid:" + startId);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "AudioPlayerService onDestroy()");
    }
    
    private Ringtone ringtone = null;
    private MediaPlayer player;
    private boolean isStart = false;
    private Uri audioUri = null;
    /**
     * Holds the system mode saved before this service changes it. -1 means nothing is saved, which
     * tells stopPlay whether to restore.
     */
    private int audioMode = -1;
    /**
     * Below API 11 this falls back to MODE_IN_CALL, so the constant names a mode that exists on
     * every level.
     */
    public static final int AUDIO_MODE_IN_COMMUNICATION = (Build.VERSION.SDK_INT < 11 ? AudioManager.MODE_IN_CALL : AudioManager.MODE_IN_COMMUNICATION);
    private Vibrator vibrator = null;
    private boolean isRing = false;
    /**
     * Guards startPlay, stopPlay and startRing. release, setRingtone and the listener setters do
     * not take it.
     */
    private Object lock = new Object();
    
    public void setAudioMode(int mode)
    {
    	// Only these four modes reach AudioManager; any other value is just logged.
    	if (mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_RINGTONE 
    			|| mode == AudioManager.MODE_NORMAL || mode == AUDIO_MODE_IN_COMMUNICATION)
    	{
    		Log.d(TAG, "AudioPlayerService set mode:" + mode);
    		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        	am.setMode(mode);
    	}
    	else
    	{
    		Log.d(TAG, "AudioPlayerService invalid audio mode:" + mode);
    	}
    }
    
    public void startPlay(int soundMSGType) {
    	synchronized(lock)
        {
            Log.d(TAG, "startPlay:" + audioUri);
            // MediaPlayer.create returns null when the URI cannot be opened. In that case nothing
            // below runs and the audio mode is left untouched.
            if(audioUri != null)
                player = MediaPlayer.create(getApplicationContext(), audioUri);
            if(player != null)
            {
                AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
                // The current mode is saved before it is overwritten, so stopPlay can restore it.
                audioMode = am.getMode();
                Log.d(TAG, "system audio mode：" + audioMode);

				// Sound type 101 selects in-call mode and every other type normal mode, except
				// that the one device model matched here always gets normal mode.
				if(!Build.MODEL.equalsIgnoreCase("ZTE U930HD")){
					// sound types 101 and 102 select the audio mode
					if(soundMSGType == 101){
						am.setMode(AudioManager.MODE_IN_CALL);
					}else if(soundMSGType == 102){
						am.setMode(AudioManager.MODE_NORMAL);
					}else{
						am.setMode(AudioManager.MODE_NORMAL);
					}
				}else{
					//中兴手机不管哪种都用普通模式
					am.setMode(AudioManager.MODE_NORMAL);
				}
				
                // With a listener, playback runs once and the listener is told on completion.
                // Without one, it loops until stopPlay.
                if(mlistener != null)
                {
                    player.setOnCompletionListener(mlistener);
                    player.setLooping(false);
                }
                else
                    player.setLooping(true);
                player.start();
                isStart = true;
            }

            Log.d(TAG, "AudioPlayerService end play");
        }
    }
    
    public void stopPlay() {
    	synchronized(lock)
        {
            Log.d(TAG, "AudioPlayerService stop play");
            // The listener is dropped first, so a later startPlay loops unless a new listener is
            // set.
            removeCompletionListener();
            if(isRing)
            {
                if(ringtone != null && ringtone.isPlaying())
                {
                    ringtone.stop();
                    ringtone = null;
                }
                

                if(vibrator != null)
                {
                    vibrator.cancel();
                    vibrator = null;
                }
                
                // Ring and play both save into the same audioMode. The ring branch runs first,
                // restores the mode and resets it to -1, so the play branch then skips the
                // restore.
                if(audioMode != -1)
                {
                    Log.d(TAG, "ring,还原系统audioMode：" + audioMode);
                    AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
                    am.setMode(audioMode);
                    audioMode = -1;
                }
                isRing = false;
            }
            if(isStart)
            {
                if(player != null)
                {
                    // stop, reset and release free the native player, and nulling the field lets
                    // the next startPlay create a fresh one.
                    player.stop();
                    player.reset();
                    player.release();
                    player = null;
                }
                if(audioMode != -1)
                {
                    Log.d(TAG, "play,还原系统audioMode：" + audioMode);
                    AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
                    am.setMode(audioMode);
                    audioMode = -1;
                }
                isStart = false;
            }

            Log.d(TAG, "AudioPlayerService end stop");
        }
    }
    
    public void setRingtone(Uri uri) {
        audioUri = uri;
    }
    /**
     * 释放MediaPlayer
     */
    public void release() {
        // Unlike stopPlay, this leaves the audio mode as it is and releases the player only while
        // it is playing.
        removeCompletionListener();
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
        isStart = false;
    }
    /**
     * play incoming ring tone
     */
    public void startRing(Uri uri) {
    	synchronized(lock)
        {
            Log.d(TAG, "AudioPlayerService start ring");
            if(uri == null)
                return;

            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            ringtone = RingtoneManager.getRingtone(this, uri);
  
            vibrator = (Vibrator) getSystemService(
                    VIBRATOR_SERVICE);
            
            // The ringer mode picks the alert. Normal mode saves the audio mode, switches to
            // ringtone mode and plays the tone. Vibrate mode starts vibrating. Silent mode does
            // neither.
            int ringerMode = audioManager.getRingerMode();
            int vibrateSetting = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
            boolean bVibrateRing = audioManager.shouldVibrate(AudioManager.VIBRATE_TYPE_RINGER);
            Log.d(TAG,"ringerMode:"+ringerMode +" | vibratorSetR:"
                        + vibrateSetting +" | bVibrateRing:" + bVibrateRing);
            if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            	audioMode = audioManager.getMode();
    			audioManager.setMode(AudioManager.MODE_RINGTONE);
                ringtone.play();
            } else if(ringerMode == AudioManager.RINGER_MODE_VIBRATE){
                // The pattern is 0 ms delay, then 400 on, 100 off, 400 on, 100 off. Repeat index 0
                // loops it from the start until stopPlay calls cancel.
                long[] pattern = {0, 400, 100, 400, 100}; //ms
                vibrator.vibrate(pattern, 0);
                // Cleared so the check below does not start the same vibration a second time.
                bVibrateRing = false;
            }
            // In normal ringer mode, vibration is added only when the system reports that the
            // ringer should vibrate.
            if(bVibrateRing){
                long[] pattern = {0, 400, 100, 400, 100}; //ms
                vibrator.vibrate(pattern, 0);
            }
            isRing = true;
            Log.d(TAG, "AudioPlayerService end ring");
        }
    }
    
    private MediaPlayer.OnCompletionListener mlistener = null;
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener)
    {
        // A null argument is ignored, so removeCompletionListener is the only way to clear the
        // listener.
        if(listener != null)
            mlistener = listener;
    }
    
    public void removeCompletionListener  ()
    {
        if(mlistener != null)
            mlistener = null;
    }
}
