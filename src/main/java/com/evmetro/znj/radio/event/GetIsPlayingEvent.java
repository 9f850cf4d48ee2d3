/*
 * Carries a playing flag and a topClick flag; the one-argument constructor leaves topClick false,
 * so only the two-argument form marks a reply as coming from a top-bar request.
 */
package com.evmetro.znj.radio.event;

/**
 * 电台播放服务回报的播放状态（顶部栏的播放动画据此开关）
 */
public class GetIsPlayingEvent {

    private boolean playing;
    private boolean topClick;

    public GetIsPlayingEvent(boolean playing) {
        this.playing = playing;
    }

    public GetIsPlayingEvent(boolean playing, boolean topClick) {
        this.playing = playing;
        this.topClick = topClick;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isTopClick() {
        return topClick;
    }
}
