/*
 * Wraps each outgoing request body so the listener learns how many bytes have been written while
 * the body is sent. Requests without a body, or with no listener, go out unchanged. The content
 * type and length are passed through from the original body.
 */
package com.evmetro.lib.http.upload;

import com.evmetro.lib.http.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传进度: 写出请求内容时报告已写的字节数
 */
public class UploadProgressInterceptor implements Interceptor {
    private final ProgressListener listener;

    public UploadProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null || listener == null) {
            return chain.proceed(request);
        }
        final RequestBody body = request.body();
        RequestBody progressBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // contentLength can be -1 when the length is unknown; in that case the done flag
                // is never true.
                final long total = contentLength();
                // Each writeTo call starts a fresh count, and each write adds its byte count
                // before notifying. For example, a 10,000-byte body written in pieces of 8192 and
                // 1808 bytes reports (8192, 10000, false) and then (10000, 10000, true).
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        listener.onProgressChanged(written, total, written == total);
                    }
                });
                body.writeTo(counting);
                // Flushes the buffered wrapper so the last bytes reach the real sink, and the
                // listener, before writeTo returns.
                counting.flush();
            }
        };
        return chain.proceed(request.newBuilder().method(request.method(), progressBody).build());
    }
}
