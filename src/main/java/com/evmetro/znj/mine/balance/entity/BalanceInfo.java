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

    public void setAvailableAmount(double availableAmount) {
        this.availableAmount = availableAmount;
    }

    public double getFrozeAmount() {
        return frozeAmount;
    }

    public void setFrozeAmount(double frozeAmount) {
        this.frozeAmount = frozeAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
