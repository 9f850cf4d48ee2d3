/*
 * Result of placing a balance top-up order: the order id, which callers may overwrite through the
 * setter, and a read-only bank URL.
 */
package com.evmetro.znj.mine.recharge;

/**
 * 余额充值下单结果
 */
public class RechargeInfo {

    private String orderId;
    private String bankUrl;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBankUrl() {
        return bankUrl;
    }

}
