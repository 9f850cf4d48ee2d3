/*
 * Draws a 1 px vertical line between a TextImageView's text and its right-hand compound drawable,
 * inset 10 dp from top and bottom, on top of the normal drawing.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

/**
 * 右侧带竖分隔线的图文(如电话、地址, 分隔线右边是图标)
 */
public class DividerTextImageView extends TextImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDividerMargin;

    public DividerTextImageView(Context context) {
        this(context, null);
    }

    public DividerTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerTextImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint.setColor(getResources().getColor(R.color.bg_color_e1e1e1_white));
        mPaint.setStrokeWidth(1f);
        mDividerMargin = DensityUtils.dpToPixel(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Index 2 is the right drawable; without one there is nothing to separate.
        if (getCompoundDrawables()[2] == null) {
            return;
        }
        // The line falls in the middle of the drawable padding. Example: width 300, right padding
        // 10, icon 40, drawable padding 20 gives x = 300 - 10 - 40 - 10 = 240.
        float x = getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width() - getCompoundDrawablePadding() / 2f;
        canvas.drawLine(x, mDividerMargin, x, getHeight() - mDividerMargin, mPaint);
    }
}
