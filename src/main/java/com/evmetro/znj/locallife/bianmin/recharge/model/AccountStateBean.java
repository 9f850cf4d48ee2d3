/*
 * Holds an account holder's name and the amount due, both as plain strings that nothing here
 * parses or checks.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 户号查询结果：户名与应缴金额
 */
public class AccountStateBean {

    private String accountName;
    private String money;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
