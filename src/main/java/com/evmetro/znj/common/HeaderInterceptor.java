/*
 * OkHttp interceptor that adds client headers to every request: app type and version name from
 * BuildConfig, and a fixed deviceType.
 */
package com.evmetro.znj.common;

import com.evmetro.znj.BuildConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 每个请求带上客户端类型、设备类型和版本
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any existing value of the same name instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("appType", String.valueOf(BuildConfig.APP_TYPE))
                .header("deviceType", "2")
                .header("version", BuildConfig.VERSION_NAME)
                .build();
        return chain.proceed(request);
    }
}
