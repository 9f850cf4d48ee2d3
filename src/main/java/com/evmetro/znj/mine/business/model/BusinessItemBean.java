/*
 * One business item: a code, a conditions text, an unsubscribe flag stored as int and a medal id,
 * of the same int type that MyBusinessPresenter.unsubscribeBusiness takes; the flag has only a
 * getter.
 */
package com.evmetro.znj.mine.business.model;

/**
 * 我的业务
 */
public class BusinessItemBean {

    private String code;
    private String conditions;
    private int isUnsubscribe;
    private int medalId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public int getIsUnsubscribe() {
        return isUnsubscribe;
    }

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }
}
