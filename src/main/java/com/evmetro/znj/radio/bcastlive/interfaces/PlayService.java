/*
 * Lists what screens can ask of the radio playback service: loading a list and starting at an
 * index, transport controls, seeking, and reading the current item, its index, the play position,
 * the duration and the buffered progress.
 */
package com.evmetro.znj.radio.bcastlive.interfaces;

import com.evmetro.znj.radio.bcastlive.bean.AudioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台播放服务对界面提供的操作
 */
public interface PlayService {

    /**
     * 打开列表并从第 position 个开始播放
     */
    void openAudio(ArrayList<AudioItem> audioItems, int position);

    boolean isPlaying();

    AudioItem getCurrentAudioItem();

    List<AudioItem> getAllAudioItems();

    int getPlayUriPosition();

    void release();

    void start();

    void pause();

    void pre();

    void next();

    void seekTo(long position);

    int getCurrentPosition();

    int getDuration();

    int getSecondaryProgress();
}
