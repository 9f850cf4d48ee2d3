package com.evmetro.znj.mine.refund;

/**
 * 一条余额退款(提现)记录: 金额、手续费、状态、到账银行卡
 */
public class RefundInfo {
    private int id;
    private double amount;
    private double handCharge;
    private long createTime;
    private int status;
    private String reason;
    private String failImag;
    private String bankName;
    private int bankType;
    private String accountName;
    private String bankAccount;

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public double getHandCharge() {
        return handCharge;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getFailImag() {
        return failImag;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBankType() {
        return bankType;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }
}
