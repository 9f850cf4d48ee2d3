/*
 * Logs each OkHttp call to the Android log under one tag, with the detail set by the current
 * Level. It logs the request line, then the response code, URL and elapsed time, and at higher
 * levels the headers and bodies. The request and response pass through unchanged.
 */
package com.evmetro.lib.http.logging;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 打印请求和响应的日志: NONE 不打印, BASIC 只打请求行和响应行, HEADERS 加上头, BODY 再加上内容
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * Volatile so that a level set from another thread is seen by the next intercepted call.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // NONE skips all logging and timing.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (logHeaders) {
            Log.d(TAG, request.headers().toString());
        }
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // Writes the body into a separate buffer, so reading that buffer does not consume the
            // request body that is sent afterward.
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readString(UTF8));
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division of nanoseconds, so 2,500,000 ns is logged as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            Log.d(TAG, response.headers().toString());
        }
        ResponseBody body = response.body();
        if (level == Level.BODY && body != null) {
            BufferedSource source = body.source();
            // Pulls the whole response body into the source's buffer; logging a clone leaves that
            // buffer intact for the caller to read.
            source.request(Long.MAX_VALUE);
            MediaType type = body.contentType();
            // Falls back to UTF-8 when the content type is missing or names no charset.
            Charset charset = type != null && type.charset() != null ? type.charset() : UTF8;
            Log.d(TAG, source.buffer().clone().readString(charset));
        }
        return response;
    }
}
