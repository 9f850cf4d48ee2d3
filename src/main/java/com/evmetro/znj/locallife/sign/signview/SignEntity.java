/*
 * One calendar day's record: the date text, a signed flag that callers compare with 1, and a
 * server timestamp, which is the only field that can be set after creation.
 */
package com.evmetro.znj.locallife.sign.signview;

/**
 * 签到日历的一天：qdDate 日期（yyyy-MM-dd），isQd 是否已签到（1 是）
 */
public class SignEntity {

    private String qdDate;
    private int isQd;
    private long serverTime;

    public String getQdDate() {
        return qdDate;
    }

    public int getIsQd() {
        return isQd;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
