/*
 * Immutable pair of a response payload and the server time delivered with it; both are set in the
 * constructor and only read afterward.
 */
package com.evmetro.lib.http;

/**
 * 返回数据及服务器时间
 */
public class ResponseWithServerTime {
    private final Object data;
    private final long serverTime;

    public ResponseWithServerTime(Object data, long serverTime) {
        this.data = data;
        this.serverTime = serverTime;
    }

    public Object getData() {
        return data;
    }

    public long getServerTime() {
        return serverTime;
    }
}
