/*
 * One trade row: a name, an order number, the price as a double and a date already formatted as
 * text; only the order number has a setter.
 */
package com.evmetro.znj.mine.balance.entity;

/**
 * 一条交易记录
 */
public class TradeInfo {

    private String cname;
    private String orderSn;
    private double tprice;
    private String dateStr;

    public String getCname() {
        return cname;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public double getTprice() {
        return tprice;
    }

    public String getDateStr() {
        return dateStr;
    }

}
