/*
 * Carries the fields a third-party payment call needs, filled from JSON; only tn, sign and appid
 * have getters here.
 */
package com.evmetro.znj.mine.recharge.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 调起第三方支付所需的参数：银联 tn、支付宝 sign(订单串)、微信 appid/partnerid/prepayid/noncestr/timestamp/package/sign
 */
public class PayParamItem {

    private String tn;
    private String sign;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The JSON key is package, a reserved word in Java, so Gson maps it onto this differently
     * named field.
     */
    @SerializedName("package")
    private String packageValue;

    public String getTn() {
        return tn;
    }

    public String getSign() {
        return sign;
    }

    public String getAppid() {
        return appid;
    }

}
