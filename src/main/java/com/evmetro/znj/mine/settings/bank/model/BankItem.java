/*
 * One selectable bank: an int bankId, a name and an imgUrl string, each with a plain getter and
 * setter.
 */
package com.evmetro.znj.mine.settings.bank.model;

/**
 * 可选银行
 */
public class BankItem {

    private int bankId;
    private String name;
    private String imgUrl;

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
