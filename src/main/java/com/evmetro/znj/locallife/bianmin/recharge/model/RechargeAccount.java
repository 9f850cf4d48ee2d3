/*
 * Plain holder for one saved account: an int id that the account list uses for deletion and
 * navigation, the account number, the holder name, and the group id and name. groupName has only a
 * getter, so nothing in this class sets it.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 一个缴费户号：id、户号、户名、所在分组
 */
public class RechargeAccount {

    private int id;
    private String account;
    private String accountName;
    private String groupId;
    private String groupName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

}
