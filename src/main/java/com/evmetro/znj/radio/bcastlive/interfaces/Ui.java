package com.evmetro.znj.radio.bcastlive.interfaces;

import com.evmetro.znj.radio.bcastlive.bean.AudioItem;

/**
 * 电台播放服务回调界面
 */
public interface Ui {

    /**
     * 音频准备好开始播放
     */
    void updateUI(AudioItem audioItem);

    /**
     * 移动网络下需用户确认后才播放
     */
    void dismissDialog();

    /**
     * 当前音频播放完成
     */
    void complete();
}
