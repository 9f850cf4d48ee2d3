/*
 * Progress callback receiving the bytes so far, the total length and a finished flag.
 */
package com.evmetro.lib.http;

/**
 * 上传/下载进度
 */
public interface ProgressListener {
    void onProgressChanged(long bytesRead, long contentLength, boolean done);
}
