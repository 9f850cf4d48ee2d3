/*
 * Server envelope plus a typed data payload, which is null until set.
 */
package com.evmetro.lib.http;

/**
 * 带数据的服务器返回: {"code":200,"msg":"...","serverTime":1500000000,"data":{...}}
 */
public class JsonCallback<T> extends BaseJsonCallback {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
