/*
 * Wraps another converter factory so that a response body declared as zero bytes decodes to null
 * instead of being passed to the delegate. Other bodies and all request bodies go to the delegate
 * unchanged.
 */
package com.evmetro.lib.http;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 服务器返回空内容时不报解析错误, 转换结果为 null
 */
public class EmptyJsonLenientConverterFactory extends Converter.Factory {
    private final Converter.Factory delegate;

    public EmptyJsonLenientConverterFactory(Converter.Factory delegate) {
        this.delegate = delegate;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> converter = delegate.responseBodyConverter(type, annotations, retrofit);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                // contentLength is -1 when the length is unknown, so only a body that declares
                // length 0 takes this branch; an empty body of unknown length still goes to the
                // delegate.
                if (value.contentLength() == 0) {
                    // Closed here because the delegate, which would otherwise consume the body, is
                    // skipped.
                    value.close();
                    return null;
                }
                return converter.convert(value);
            }
        };
    }
}
