/*
 * Combines the balance and the trade-month timestamps from two requests; BalancePresenter fills it
 * inside Observable.zip.
 */
package com.evmetro.znj.mine.balance.entity;

import java.util.List;

/**
 * 余额页数据：余额与可查询账单的月份（时间戳）
 */
public class BalanceDetailInfo {

    private BalanceInfo balanceInfo;
    /**
     * Timestamps in seconds; BalancePresenter multiplies them by 1000 before using Calendar.
     */
    private List<Integer> timeStamps;

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public List<Integer> getTimeStamps() {
        return timeStamps;
    }

    public void setTimeStamps(List<Integer> timeStamps) {
        this.timeStamps = timeStamps;
    }
}
