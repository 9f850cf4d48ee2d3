/*
 * Holds only the topClick flag, set once in the constructor and never changed afterwards.
 */
package com.evmetro.znj.radio.event;

/**
 * 询问电台播放服务当前是否在播放，服务以 {@link GetIsPlayingEvent} 回答
 */
public class NoticePlayingEvent {

    private boolean topClick;

    public NoticePlayingEvent(boolean topClick) {
        this.topClick = topClick;
    }

    /**
     * 是否由顶部栏的播放按钮发起
     */
    public boolean isTopClick() {
        return topClick;
    }
}
