/*
 * Read-only courier entry with a code and a display name. The detail presenter lists these names
 * in its courier dialog.
 */
package com.evmetro.znj.mine.returngoods.bean;

/**
 * 快递公司
 */
public class ExpressBean {
    private String expressCode;
    private String expressName;

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressName() {
        return expressName;
    }
}
