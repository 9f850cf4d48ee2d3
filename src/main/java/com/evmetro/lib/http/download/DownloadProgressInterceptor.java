/*
 * OkHttp interceptor that replaces each response body with one whose source reports progress.
 * Every read passes through a counting ForwardingSource, which calls the listener with the running
 * byte total, the body's declared length, and a done flag set once the source hits end of stream.
 * Progress is reported on whatever thread reads the body.
 */
package com.evmetro.lib.http.download;

import com.evmetro.lib.http.ProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度: 读取响应内容时报告已读的字节数
 */
public class DownloadProgressInterceptor implements Interceptor {
    private final ProgressListener listener;

    public DownloadProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // With no body or no listener, the response is returned untouched.
        if (response.body() == null || listener == null) {
            return response;
        }
        final ResponseBody body = response.body();
        ResponseBody progressBody = new ResponseBody() {
            private BufferedSource source;

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                // Wrapped once and cached, so repeated source calls share one running count.
                if (source == null) {
                    source = Okio.buffer(new ForwardingSource(body.source()) {
                        long read;

                        @Override
                        public long read(Buffer sink, long byteCount) throws IOException {
                            long count = super.read(sink, byteCount);
                            // -1 marks end of stream and adds nothing. For example, 2048 bytes
                            // read in two 1024-byte chunks report (1024, 2048, false), then (2048,
                            // 2048, false), then (2048, 2048, true).
                            read += count != -1 ? count : 0;
                            // contentLength is -1 when the server gives no length, so a total is
                            // not always available.
                            listener.onProgressChanged(read, contentLength(), count == -1);
                            return count;
                        }
                    });
                }
                return source;
            }
        };
        return response.newBuilder().body(progressBody).build();
    }
}
