/*
 * One entry of the radio play list, pairing a media uri with a live flag kept as text. A new item
 * starts flagged as not live, and its uri stays null until it is set.
 */
package com.evmetro.znj.radio.bcastlive.bean;

/**
 * 电台播放列表中的一个音频；isLive 为 "1" 表示直播流，默认 "0" 回听
 */
public class AudioItem {

    private String uri;
    private String isLive = "0";

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }
}
