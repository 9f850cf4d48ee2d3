/*
 * Carries an int bankId and a logo string, each with a plain getter and setter.
 */
package com.evmetro.znj.mine.settings.bank.model;

/**
 * 添加银行卡结果
 */
public class AddBankInfo {

    private int bankId;
    private String logo;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
