package com.evmetro.znj.mine.recharge;

/**
 * 支付方式
 */
public class PaymentInfo {

    private int payId;
    private String payName;

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
