/*
 * Holds the refund list header's filter label and refundable balance. The label has a setter,
 * while the balance is set only by the constructor.
 */
package com.evmetro.znj.mine.refund.list;

/**
 * 退款记录列表的头部: 当前筛选的状态和可退余额
 */
public class RefundStatusInfo {
    private String label;
    private double enableBalanceAmount;

    public RefundStatusInfo(String label, double enableBalanceAmount) {
        this.label = label;
        this.enableBalanceAmount = enableBalanceAmount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getEnableBalanceAmount() {
        return enableBalanceAmount;
    }
}
