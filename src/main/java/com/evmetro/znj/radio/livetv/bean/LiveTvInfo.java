/*
 * Holds one programme of the live TV list: id, name, logo, a live flag and start and end times
 * kept as ints. The static from method builds it from a list bean by copying six values, and the
 * setters allow filling it in any other way.
 */
package com.evmetro.znj.radio.livetv.bean;

import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;

/**
 * 电视直播列表中的一个节目
 */
public class LiveTvInfo {

    private int id;
    private String name;
    private String logo;
    private int isLive;
    private int startTime;
    private int endTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * 由直播列表（gdmm/list, bcProgramTvLive）的一项得到，id 为电视直播 id
     */
    public static LiveTvInfo from(VideoLiveInfoItem.BcProgramLiveListBean bean) {
        // There is no null check, so a null bean throws NullPointerException at the first getter.
        LiveTvInfo info = new LiveTvInfo();
        // The id is taken from getBcProgramTvLiveId, not from a generic id field of the bean.
        info.id = bean.getBcProgramTvLiveId();
        info.name = bean.getName();
        info.logo = bean.getLogo();
        info.isLive = bean.getIsLive();
        info.startTime = bean.getStartTime();
        info.endTime = bean.getEndTime();
        return info;
    }
}
