/*
 * Holds one payment option as an integer id plus a display name, exposed read-only through
 * getters.
 */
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

    public String getPayName() {
        return payName;
    }

}
