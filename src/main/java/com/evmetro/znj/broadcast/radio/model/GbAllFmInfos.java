/*
 * Plain data holder for one station's numeric id and display name, set and read only through
 * accessors.
 */
package com.evmetro.znj.broadcast.radio.model;

/**
 * 全部广播电台列表中的一个电台（bcFm/list）
 */
public class GbAllFmInfos {

    private int fmId;
    private String name;

    public int getFmId() {
        return fmId;
    }

    public void setFmId(int fmId) {
        this.fmId = fmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
