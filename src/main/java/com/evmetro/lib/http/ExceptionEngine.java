/*
 * Maps any request failure to an ApiException carrying a code and a Chinese message for the user.
 * ApiExceptions pass through; HTTP status errors, timeouts, connection failures and JSON parse
 * errors get their own codes, and anything else becomes UNKNOWN.
 */
package com.evmetro.lib.http;

import com.evmetro.lib.http.exception.ApiException;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求中的各种异常转换为 ApiException, 带上给用户看的提示
 */
public class ExceptionEngine {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            // The HTTP status goes into the message; for example, a 404 reply yields code 1003
            // with 404 in the text.
            return new ApiException(HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")", e);
        }
        // Checked before the IOException branch, because SocketTimeoutException is an IOException
        // and would otherwise be reported as NETWORK_ERROR.
        if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "网络连接超时", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败, 请检查网络", e);
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(PARSE_ERROR, "数据解析错误", e);
        }
        // Other IO failures, such as a dropped connection, count as network errors.
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败, 请检查网络", e);
        }
        return new ApiException(UNKNOWN, "未知错误", e);
    }
}
