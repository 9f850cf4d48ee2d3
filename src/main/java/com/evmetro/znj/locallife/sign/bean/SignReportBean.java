/*
 * Holds one month's sign-in records: the total days as text, a server timestamp and the day list.
 * Only serverTime can be set after creation, and qianDaoList may be null.
 */
package com.evmetro.znj.locallife.sign.bean;

import com.evmetro.znj.locallife.sign.signview.SignEntity;
import java.util.List;

/**
 * 一个月的签到记录
 */
public class SignReportBean {

    private String totalDays;
    private long serverTime;
    private List<SignEntity> qianDaoList;

    public String getTotalDays() {
        return totalDays;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public List<SignEntity> getQianDaoList() {
        return qianDaoList;
    }

}
