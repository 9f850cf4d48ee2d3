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

    public void setHaveNotPay(int haveNotPay) {
        this.haveNotPay = haveNotPay;
    }

    public int getWaitForReceive() {
        return waitForReceive;
    }

    public void setWaitForReceive(int waitForReceive) {
        this.waitForReceive = waitForReceive;
    }

    public int getHaveComplete() {
        return haveComplete;
    }

    public void setHaveComplete(int haveComplete) {
        this.haveComplete = haveComplete;
    }

}
