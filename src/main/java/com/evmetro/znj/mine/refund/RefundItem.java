/*
 * Free-refund quota returned by the server: remaining free times, a dateline string and an int
 * timestamp, all read-only.
 */
package com.evmetro.znj.mine.refund;

/**
 * 余额退款的免费次数: 剩余次数、截止日期和服务器时间
 */
public class RefundItem {
    private int freeRefundTimes;
    private String freeRefundDateline;
    private int timeStamp;

    public int getFreeRefundTimes() {
        return freeRefundTimes;
    }

    public String getFreeRefundDateline() {
        return freeRefundDateline;
    }

    public int getTimeStamp() {
        return timeStamp;
    }
}
