/*
 * Scales pixel sizes from a 1080x1920 design to the device screen through a lazily created
 * singleton. The ratios are computed once, from the display metrics at the first getInstance, with
 * the shorter side taken as width and the longer as height. They therefore do not depend on
 * orientation, and later screen changes are not seen.
 */
package com.evmetro.znj.locallife.sign.signview;

import android.util.DisplayMetrics;

import com.evmetro.znj.ZNJApplication;

/**
 * 按 1080x1920 的设计稿换算成当前屏幕的像素
 */
public class ResolutionUtil {

    private static final float DESIGN_WIDTH = 1080f;
    private static final float DESIGN_HEIGHT = 1920f;

    private static ResolutionUtil sInstance;

    private final float mHorizontalRatio;
    private final float mVerticalRatio;

    private ResolutionUtil() {
        DisplayMetrics metrics = ZNJApplication.getInstance().getContext().getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        mHorizontalRatio = width / DESIGN_WIDTH;
        mVerticalRatio = height / DESIGN_HEIGHT;
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized ResolutionUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ResolutionUtil();
        }
        return sInstance;
    }

    public int formatVertical(int designPx) {
        // Example: on a 1280-pixel long side the ratio is 1280 / 1920, about 0.667, so 90 design
        // pixels become 60.
        return Math.round(designPx * mVerticalRatio);
    }
}
