/*
 * Wraps another converter factory. Request bodies pass straight through. Each decoded response
 * that is a BaseJsonCallback (including JsonCallback) with a code other than 200 becomes a thrown
 * ApiException, so callers see server-side failures as errors rather than as data.
 */
package com.evmetro.lib.http;

import com.evmetro.lib.http.exception.ApiException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义错误异常处理: 服务器返回的 code 不是成功时, 请求以 ApiException(code, msg) 结束
 */
public class ApiErrorAwareConverterFactory extends Converter.Factory {
    private final Converter.Factory delegate;

    public ApiErrorAwareConverterFactory(Converter.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The delegate is asked for the same type, so the decoding itself is unchanged.
        final Converter<ResponseBody, ?> converter = delegate.responseBodyConverter(type, annotations, retrofit);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                Object result = converter.convert(value);
                // Results of other types, and successful ones, are returned untouched; for
                // example, code 200 returns the result, while code 401 throws with 401 and the
                // server's msg.
                if (result instanceof BaseJsonCallback && !((BaseJsonCallback) result).isSuccess()) {
                    BaseJsonCallback callback = (BaseJsonCallback) result;
                    // ExceptionEngine.handleException passes an ApiException on as it is, so the
                    // server's code and message survive.
                    throw new ApiException(callback.getCode(), callback.getMsg(), null);
                }
                return result;
            }
        };
    }
}
