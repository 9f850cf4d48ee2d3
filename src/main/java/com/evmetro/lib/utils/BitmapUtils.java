/*
 * Bitmap decoding, scaling, compositing and JPEG saving. Each decoder makes two passes: a
 * bounds-only pass reads the dimensions, calculateInSampleSize picks a power-of-two subsample, and
 * a second pass decodes the pixels. scaleWithin can then shrink the result to fit exactly.
 * decodeBitmapFromByteArray chains these steps with a white background fill and a JPEG encode at
 * quality 100. saveImageToGallery writes through saveBitmap at quality 80 and then sends a media
 * scan broadcast.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片的解码、缩放、压缩和保存
 */
public class BitmapUtils {

    /** 未指定尺寸时解码的最大边长 */
    private static final int DEFAULT_MAX_SIZE = 1280;
    /**
     * Quality used by saveBitmap; bmpToByteArray uses 100 instead.
     */
    private static final int JPEG_QUALITY = 80;

    private BitmapUtils() {
    }

    public static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG drops alpha, so callers with transparent images go through changeColor first, as
        // decodeBitmapFromByteArray does.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * 透明部分填成白色(JPEG 和微信缩略图不支持透明，透明处会变黑)
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        // Draws into a new bitmap of the same size; the source bitmap is not modified.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The caller's stream is closed here even when reading fails.
            in.close();
        }
        return out.toByteArray();
    }

    /**
     * 图片数据缩到 width x height 以内后重新按 JPEG 编码
     */
    public static byte[] decodeBitmapFromByteArray(byte[] data, int width, int height) {
        Bitmap bitmap = decodeSampledBitmapFromByteArray(data, width, height);
        if (bitmap == null) {
            // Bytes that cannot be decoded are returned unchanged instead of being re-encoded.
            return data;
        }
        Bitmap scaled = scaleWithin(bitmap, width, height);
        // Any image that decoded comes back as a quality-100 JPEG with white behind its
        // transparent areas.
        return bmpToByteArray(changeColor(scaled));
    }

    /**
     * 按目标尺寸取样解码(不小于目标尺寸的最大 2 的幂次取样)
     */
    public static Bitmap decodeSampledBitmapFromByteArray(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // With no size given, the target is 1280x1280 and only subsampling is applied. A 4000x3000
        // file therefore decodes at 2000x1500, which is still above 1280.
        options.inSampleSize = calculateInSampleSize(options, DEFAULT_MAX_SIZE, DEFAULT_MAX_SIZE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 解码并缩到 maxWidth x maxHeight 以内; 不按照片的 EXIF 方向转(调用者自己转正)
     */
    public static Bitmap decodeFile(String path, boolean rotate, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        // Unlike the one-argument overload, a failed decode here becomes an IOException instead of
        // a null return.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return scaleWithin(bitmap, maxWidth, maxHeight);
    }

    /**
     * 按 JPEG 压缩保存
     */
    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; a directory that still does not exist surfaces as an
            // exception from FileOutputStream.
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            // The stream is flushed and then closed in finally, so it is released even if compress
            // throws.
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * 保存到系统相册目录并通知媒体库
     *
     * @return 是否保存成功
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        // Saves into the public Pictures directory; fileName is joined onto it directly.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        try {
            saveBitmap(bitmap, file);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the error is printed, no broadcast is sent, and false is returned.
            return false;
        }
        // The scan broadcast lets gallery apps index the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        return true;
    }

    /**
     * 把头像画进头像框(背景图)中央，头像占框的 4/5
     */
    public static Bitmap modifyLogo(Bitmap frame, Bitmap head) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(frame, 0, 0, null);
        // Example: a 500x500 frame gives insets of 50, so the head is stretched into 50..450 (400
        // px, which is 4/5), and its aspect ratio is not kept.
        int insetX = width / 10;
        int insetY = height / 10;
        Rect dst = new Rect(insetX, insetY, width - insetX, height - insetY);
        // A null source rect draws the whole head bitmap.
        canvas.drawBitmap(head, null, dst, null);
        return result;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        // A non-positive target disables subsampling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Example: 4000x3000 with a 1000x1000 target. A factor of 2 gives 2000x1500, which passes;
        // 4 gives 1000x750, which fails on height; so the result is 2. Both sides stay at or above
        // the target.
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    private static Bitmap scaleWithin(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Never enlarges; a non-positive limit returns the bitmap unchanged.
        if (maxWidth <= 0 || maxHeight <= 0 || (width <= maxWidth && height <= maxHeight)) {
            return bitmap;
        }
        // Example: 2000x1500 into 1280x1280 gives scale min(0.64, 0.853) = 0.64, so the result is
        // 1280x960.
        float scale = Math.min(maxWidth / (float) width, maxHeight / (float) height);
        // max(1, ...) keeps each side at least 1 px, and true enables filtering while scaling.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }
}
