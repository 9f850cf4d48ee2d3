/*
 * Carries one integer code as an event notice; the no-argument constructor leaves the code at 0.
 */
package com.evmetro.znj.community.forum.bean;

/**
 * EventBus 通知
 */
public class RxNoticeBean {
    private int rxNoticeCode;

    public int getRxNoticeCode() {
        return rxNoticeCode;
    }

    public RxNoticeBean() {
    }

    public RxNoticeBean(int rxNoticeCode) {
        this.rxNoticeCode = rxNoticeCode;
    }

}
