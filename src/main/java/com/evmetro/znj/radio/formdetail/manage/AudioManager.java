/*
 * Singleton recorder that writes each take to a new randomly named AMR-NB file under one
 * directory. prepareAudio opens the microphone, starts recording and then calls the listener;
 * release stops and frees the recorder but keeps the file path; cancel releases and also deletes
 * the file. The last take's path stays readable until cancel or the next prepareAudio.
 */
package com.evmetro.znj.radio.formdetail.manage;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录制语音留言（AMR），录好的文件放在 dir 下
 */
public class AudioManager {

    public static AudioManager mInstance;

    private final String mDir;
    private MediaRecorder mRecorder;
    private String mCurrentFilePath;
    private boolean isPrepared;
    private AudioStateListener mListener;

    private AudioManager(String dir) {
        mDir = dir;
    }

    /**
     * Double-checked lazy creation: the dir of the first call wins, and later calls get the same
     * instance whatever dir they pass.
     */
    public static AudioManager getInstance(String dir) {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager(dir);
                }
            }
        }
        return mInstance;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    public void prepareAudio() {
        try {
            isPrepared = false;
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A UUID name gives each take its own file, so earlier recordings are not overwritten.
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            mCurrentFilePath = file.getAbsolutePath();
            mRecorder = new MediaRecorder();
            mRecorder.setOutputFile(mCurrentFilePath);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.prepare();
            mRecorder.start();
            isPrepared = true;
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
        }
    }

    public void release() {
        if (mRecorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no audio was captured yet;
                // catching it lets release and the cleanup below still run.
                mRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mRecorder.release();
            mRecorder = null;
        }
        isPrepared = false;
    }

    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    public interface AudioStateListener {
        void wellPrepared();
    }
}
