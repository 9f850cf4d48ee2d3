/*
 * A custom View that draws one string on a single baseline and sizes itself to the text's width
 * plus its ascent only, so the descent below the baseline adds no space and digits sit vertically
 * centred. The constructor reads colour, size, style and text from XML attributes into one Paint.
 * onMeasure uses that Paint to size the view and caches the font metrics, which onDraw reuses to
 * place the baseline.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.R;

/**
 * 控制数字(允许小数)垂直居中的TextView，因为TextView使用字体可能会有descent区域
 */
public class NoDescentNumberTextView extends View {

    /**
     * One Paint serves both measuring and drawing, so the measured size matches what is drawn.
     */
    private final Paint mPaint;
    private String mText;
    /**
     * The ascent is negative, so -ascent is the distance from the top of the text to its baseline.
     */
    private Paint.FontMetrics fontMetrics;

    public NoDescentNumberTextView(Context context) {
        this(context, null);
    }

    public NoDescentNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDescentNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoDescentNumberTextView);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int color = a.getColor(R.styleable.NoDescentNumberTextView_descent_text_color, Color.BLACK);
        mPaint.setColor(color);

        int size = a.getDimensionPixelSize(R.styleable.NoDescentNumberTextView_descent_text_size, 12);
        mPaint.setTextSize(size);

        // -1 marks an absent attribute, which keeps the default typeface; any other value is
        // passed to Typeface.create as the style.
        int style = a.getInt(R.styleable.NoDescentNumberTextView_descent_text_style, -1);
        if (style != -1) {
            mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, style));
        }

        mText = a.getString(R.styleable.NoDescentNumberTextView_descent_text);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        int height = heightSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            // Under AT_MOST or UNSPECIFIED, text 30.6px wide with 4px padding on each side gives
            // 38, since the width is truncated to an int.
            width = mText == null ? 0 : (getPaddingLeft() + getPaddingRight() + (int) mPaint.measureText(mText, 0, mText.length()));
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            if (mText == null) {
                height = 0;
            } else {
                fontMetrics = mPaint.getFontMetrics();
                // The descent is left out: an ascent of -20 with 2px top and bottom padding gives
                // a height of 24.
                height = getPaddingTop() + getPaddingBottom() + (int) (-fontMetrics.ascent);
            }
        }
        setMeasuredDimension(width, height);
    }

    public void setText(String text) {
        // Null becomes "", so an empty view still reserves padding plus ascent in height but draws
        // nothing.
        text = text == null ? "" : text;
        if (text.equals(mText)) {
            return;
        }
        mText = text;
        // The size depends on the text, so a layout pass is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public final void setText(int resid) {
        String text = getContext().getResources().getText(resid).toString();
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        // metrics are only taken in onMeasure when the height is not exact
        if (fontMetrics == null) {
            fontMetrics = mPaint.getFontMetrics();
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // The baseline sits at -ascent below the top padding, so any descent falls outside the
        // measured height.
        canvas.drawText(mText, 0, -fontMetrics.ascent, mPaint);
        canvas.restore();
    }
}
