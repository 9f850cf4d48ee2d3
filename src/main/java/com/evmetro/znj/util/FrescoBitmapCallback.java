/*
 * Gives the Uri with a result on success, with the cause on failure, or alone on cancel.
 */
package com.evmetro.znj.util;

import android.net.Uri;

/**
 * 取网络图片(Bitmap 等)的结果
 */
public interface FrescoBitmapCallback<T> {

    void onSuccess(Uri uri, T result);

    void onFailure(Uri uri, Throwable throwable);

    void onCancel(Uri uri);
}
