/*
 * OkHttp interceptor that passes each request on. When the response has a parseable Date header,
 * it hands that time to ServerTimeManager so the clock offset stays current. The response is
 * returned unchanged.
 */
package com.evmetro.znj.common;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 用响应头 Date 校准服务器时间
 */
public class DateInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Date date = response.headers().getDate("Date");
        // A missing or unparseable Date gives null, and the last offset is kept.
        if (date != null) {
            ServerTimeManager.setServerTime(date.getTime());
        }
        return response;
    }
}
