/*
 * Holds the shipping fee of one shop order, read-only through its getter.
 */
package com.evmetro.znj.locallife.pay.entity;

/**
 * 店铺订单的运费
 */
public class ShippingFeeInfo {
    private double shippingFee;

    public double getShippingFee() {
        return shippingFee;
    }
}
