/*
 * Enumerates fixed module and code string pairs. Each constant passes its module first and its
 * code second, and the two getters return them unchanged.
 */
package com.evmetro.znj.util;

public enum HelpParam {
    SHAKE("SHAKE", "HELP"),
    AUCTION("AUCTION", "HELP"),
    REFUND("PAY", "RATE"),
    REFUNTHIT("PAY", "HINT"),
    PAYAD("PAY", "PASSWORD"),
    WHITE_LIST("REQUEST_CTRL", "WHITELISTURL"),
    SENSITIVEWORD("SENSITIVEWORD", "ISALL");

    private String code;
    private String module;

    HelpParam(String module, String code){
        this.module = module;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getModule() {
        return module;
    }
}
