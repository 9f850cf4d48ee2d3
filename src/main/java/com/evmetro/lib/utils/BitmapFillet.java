/*
 * Rounds chosen corners of a bitmap. It draws a rounded-rect path as a mask on a new ARGB bitmap
 * of the same size, then draws the source over it with SRC_IN. Only pixels inside the mask
 * survive, and the cut corners become transparent. The type constant chooses which corner pair
 * receives the radius.
 */
package com.evmetro.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * 给图片切圆角
 */
public class BitmapFillet {

    /** 四个角 */
    public static final int ALL = 1;
    /** 上边两个角 */
    public static final int TOP = 2;
    /** 下边两个角 */
    public static final int BOTTOM = 3;
    /** 左边两个角 */
    public static final int LEFT = 4;
    /** 右边两个角 */
    public static final int RIGHT = 5;

    /**
     * @param radius 圆角半径(px)
     * @param type   切哪些角：{@link #ALL}、{@link #TOP}、{@link #BOTTOM}、{@link #LEFT}、{@link #RIGHT}
     */
    public Bitmap fillet(Bitmap bitmap, int radius, int type) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // ARGB_8888 is needed so that the cut corners can stay transparent.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Any type other than TOP, BOTTOM, LEFT or RIGHT, unknown values included, falls through
        // to default and rounds all four corners.
        float r = radius;
        float tl = 0, tr = 0, br = 0, bl = 0;
        switch (type) {
            case TOP:
                tl = tr = r;
                break;
            case BOTTOM:
                bl = br = r;
                break;
            case LEFT:
                tl = bl = r;
                break;
            case RIGHT:
                tr = br = r;
                break;
            case ALL:
            default:
                tl = tr = br = bl = r;
                break;
        }
        Path path = new Path();
        // Radii are x,y pairs clockwise from top-left, so TOP with radius 20 gives
        // {20,20,20,20,0,0,0,0}.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{tl, tl, tr, tr, br, br, bl, bl},
                Path.Direction.CW);
        canvas.drawPath(path, paint);
        // SRC_IN keeps source pixels only where the mask is already opaque, so the mask must be
        // drawn before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
