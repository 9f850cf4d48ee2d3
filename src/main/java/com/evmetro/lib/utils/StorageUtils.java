/*
 * Picks and creates directories: the app cache, a named directory under the external storage root,
 * and the app's pictures directory. Each prefers external storage when it is mounted and falls
 * back to internal storage.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存与图片目录
 */
public class StorageUtils {

    private StorageUtils() {
    }

    private static boolean externalMounted() {
        // Only the fully mounted state counts as available.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 应用缓存目录：外部存储可用时为外部缓存目录，否则为内部缓存目录
     */
    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (externalMounted()) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so null is checked in
        // addition to the mount state.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The mkdirs result is ignored, so the directory is returned even if it could not be
        // created.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 外部存储根目录下的自定义缓存目录，外部存储不可用时放在内部缓存目录下
     */
    public static File getOwnCacheDirectory(Context context, String cacheDir) {
        File dir = null;
        if (externalMounted()) {
            dir = new File(Environment.getExternalStorageDirectory(), cacheDir);
            // Unlike the other two methods, a failed external mkdirs here switches to the internal
            // fallback.
            if (!dir.exists() && !dir.mkdirs()) {
                dir = null;
            }
        }
        if (dir == null) {
            // cacheDir is used as a relative path under the internal cache directory.
            dir = new File(context.getCacheDir(), cacheDir);
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 应用的图片目录(拍照、压缩图片等)
     */
    public static File getExternalImgFilesDir(Context context) {
        File dir = null;
        if (externalMounted()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            // Falls back to a Pictures subdirectory of the internal files directory.
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
