/*
 * An ImageSpan that reserves the bitmap's width plus 3dp and draws the image centered on the
 * text's vertical middle instead of on the baseline.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 标题前后的小图标(精、热、视频等), 与文字基线居中并在右边留一点间距
 */
public class MyImageSpan extends ImageSpan {

    private final int mMarginRight;

    public MyImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
        // 3dp in pixels, for example 9 at density 3. It only widens the span, so it shows as a gap
        // after the icon.
        mMarginRight = (int) (context.getResources().getDisplayMetrics().density * 3);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the icon does not change the line height.
        return getDrawable().getBounds().right + mMarginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline, and ascent is negative, so (descent + ascent) / 2 is the text middle;
        // subtracting half the icon height aligns the centers. For example, ascent -30, descent 8
        // and a 40px icon give y - 11 - 20.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
