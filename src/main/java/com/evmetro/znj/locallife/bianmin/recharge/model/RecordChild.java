/*
 * Holds the strings that one detail row shows: kind, number, date and order, all null until set.
 * payKind can be set but has no getter, so nothing outside this class can read it back.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 缴费记录展开后的明细
 */
public class RecordChild {

    private String kind;
    private String number;
    private String date;
    private String order;
    private String payKind;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setPayKind(String payKind) {
        this.payKind = payKind;
    }
}
