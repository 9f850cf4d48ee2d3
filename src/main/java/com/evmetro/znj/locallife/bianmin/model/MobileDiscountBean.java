/*
 * Holds a single unparsed string value; nothing here checks or converts it.
 */
package com.evmetro.znj.locallife.bianmin.model;

/**
 * 话费充值的折扣（参数 HUA_FEI/zhekou），value 如 "0.98"
 */
public class MobileDiscountBean {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
