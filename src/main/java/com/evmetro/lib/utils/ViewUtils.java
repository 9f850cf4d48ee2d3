/*
 * Thin static wrappers for setting a view's background and tinting an ImageView.
 */
package com.evmetro.lib.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

public class ViewUtils {

    private ViewUtils() {
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    /**
     * 给图标着色
     */
    public static void setColorFilter(ImageView view, int color) {
        // SRC_IN keeps only the icon's alpha and replaces the colour of every visible pixel, so a
        // one-colour icon of any original colour comes out in the given colour.
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
