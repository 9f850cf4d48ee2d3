/*
 * An ImageSpan that centers its image vertically against the text. getSize rewrites the line's
 * font metrics around the image's middle, and draw places the image in the middle of the line box
 * it is given.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片(表情、图标)
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // fm is null when only the width is asked for, and then the metrics are left alone.
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.bottom - fontFm.top;
            int drHeight = rect.bottom - rect.top;
            // For example, a drawable 40px high with a font 40px high gives top 10 and bottom 30.
            // The line then gets ascent -30 and descent 10, which is exactly the drawable's 40px,
            // raised by a quarter of the font height.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Centers the drawable between the line's top and bottom; for example, top 0, bottom 60
        // and a 40px drawable translate to 10.
        int transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
