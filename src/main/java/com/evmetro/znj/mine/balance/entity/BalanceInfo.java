/*
 * Holds available, frozen and total amounts as doubles; only the total has a setter, so the other
 * two can be set only at field level.
 */
package com.evmetro.znj.mine.balance.entity;

/**
 * 账户余额
 */
public class BalanceInfo {

    private double availableAmount;
    private double frozeAmount;
    private double totalAmount;

    public double getAvailableAmount() {
        return availableAmount;
    }

    public double getFrozeAmount() {
        return frozeAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
