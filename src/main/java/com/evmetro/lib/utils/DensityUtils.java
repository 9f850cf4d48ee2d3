/*
 * Pixel conversions and screen dimensions, read from the resources' display metrics.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPixel(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel for non-negative values; 10 dp at density 2.75 is
        // 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDimensionPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static int getScreenWidthPixel(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeightPixel(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        // Same value as getScreenWidthPixel.
        return getScreenWidthPixel(context);
    }
}
