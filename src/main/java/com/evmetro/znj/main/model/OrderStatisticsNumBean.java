/*
 * Three order counters with getters only and no setters.
 */
package com.evmetro.znj.main.model;

/**
 * 订单数量统计
 */
public class OrderStatisticsNumBean {
    private int haveNotPay;//待付款
    private int waitForReceive;//待收货
    private int haveComplete;//待评价

    public int getHaveNotPay() {
        return haveNotPay;
    }

    public int getWaitForReceive() {
        return waitForReceive;
    }

    public int getHaveComplete() {
        return haveComplete;
    }

}
