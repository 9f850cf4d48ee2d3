/*
 * Common envelope fields of a server reply, where success means code equals 200.
 */
package com.evmetro.lib.http;

/**
 * 服务器返回的公共结构: {"code":200,"msg":"...","serverTime":1500000000}
 * code 为 200 表示成功, 其它为服务器给出的错误码
 */
public class BaseJsonCallback {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private long serverTime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isSuccess() {
        // Only exactly 200 counts; an unset code stays 0 and fails this test.
        return code == CODE_SUCCESS;
    }
}
