/*
 * OkHttp interceptor that removes the Cookie header from each request when LoginManager says
 * cookies are not needed. Otherwise the request passes on unchanged.
 */
package com.evmetro.znj.common;

import com.evmetro.znj.login.LoginManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 未登录(或已退出登录)时请求不带 cookie
 */
public class CookieInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!LoginManager.isNeedAttachCookie()) {
            // removeHeader drops every Cookie value on the request.
            request = request.newBuilder().removeHeader("Cookie").build();
        }
        return chain.proceed(request);
    }
}
