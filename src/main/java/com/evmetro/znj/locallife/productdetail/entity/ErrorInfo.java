/*
 * Holds an error code and its message, readable through getters only.
 */
package com.evmetro.znj.locallife.productdetail.entity;

/**
 * 下单前校验的返回: 不能购买时的错误码和说明
 */
public class ErrorInfo {
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
