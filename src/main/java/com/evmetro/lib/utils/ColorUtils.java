/*
 * Resolves colour resources, and builds a text ColorStateList from disabled, active (pressed,
 * selected or checked) and default colours.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;

public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * 颜色资源 id 转为颜色值
     */
    public static int resolveColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 普通、按下/选中、不可用三种状态的文字颜色
     */
    public static ColorStateList getColorStateList(int defaultColor, int activeColor, int disabledColor) {
        // ColorStateList uses the first spec that matches. Putting not-enabled first means a
        // disabled view shows the disabled colour even when pressed, and the empty spec last acts
        // as the fallback.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_checked},
                new int[]{}
        };
        // Index-aligned with states: one disabled colour, three active colours, then the default
        // colour.
        int[] colors = new int[]{disabledColor, activeColor, activeColor, activeColor, defaultColor};
        return new ColorStateList(states, colors);
    }
}
