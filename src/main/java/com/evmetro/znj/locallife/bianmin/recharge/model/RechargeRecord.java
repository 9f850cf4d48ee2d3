/*
 * Holds one bill payment: a type code, the amount as a double, a creation time as a long, the
 * account, holder name, order number and payment method name. create_time, order_sn and
 * payMethodName have only getters, so nothing in this class assigns them.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 一条水电燃气缴费记录（type 1 水费、2 电费、3 燃气费）
 */
public class RechargeRecord {

    private int type;
    private double money;
    private long create_time;
    private String account;
    private String name;
    private String order_sn;
    private String payMethodName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

}
