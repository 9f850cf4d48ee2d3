/*
 * Mutable event whose two flags both default to false, so a fresh instance means pause until the
 * setters make both true; BroadGlobal builds and sends it.
 */
package com.evmetro.znj.radio.event;

/**
 * 让电台播放服务暂停或继续：startAndStopPlay 与 speechSend 同为 true 时继续播放，否则暂停
 */
public class StartAndStopEvent {

    private boolean startAndStopPlay;
    /**
     * 语音留言已录完（录音期间暂停的电台可以继续）
     */
    private boolean speechSend;

    public boolean isStartAndStopPlay() {
        return startAndStopPlay;
    }

    public void setStartAndStopPlay(boolean startAndStopPlay) {
        this.startAndStopPlay = startAndStopPlay;
    }

    public boolean isSpeechSend() {
        return speechSend;
    }

    public void setSpeechSend(boolean speechSend) {
        this.speechSend = speechSend;
    }
}
