/*
 * Draws a horizontal divider on both sides of a centred child text view, leaving a gap as wide as
 * the text. The constructor reads the divider color from a styled attribute and fixes it in the
 * paint. onFinishInflate looks up the child with id textview, and dispatchDraw measures it, so
 * this layout must contain such a child.
 */
package com.evmetro.znj.mine.coupons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class LineThroughLayout extends FrameLayout {
    /**
     * Line thickness in pixels, also used to centre the line vertically.
     */
    private final int strokeWidth = 2;
    private Paint mPaint;
    private int dividerColor;
    private TextImageView mTextView;

    public LineThroughLayout(Context context) {
        this(context, null);
    }

    public LineThroughLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public LineThroughLayout(Context context, AttributeSet attrs, int attr) {
        super(context, attrs, attr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineThroughLayout, attr, 0);
        try {
            // Reads index 0 of the LineThroughLayout styleable, falling back to the resolved
            // divide_eeeeee color.
            dividerColor = typedArray.getColor(0, Util.resolveColor(R.color.divide_eeeeee));
        } finally {
            typedArray.recycle();
        }
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the lines are painted over them.
        super.dispatchDraw(canvas);
        //获取高度
        int height = this.getMeasuredHeight();
        int left = this.getPaddingLeft();
        // Centres the 2-pixel stroke: a height of 41 gives (41 - 2) / 2 = 19 by integer division.
        int good = (height - strokeWidth) / 2;
        int rigthStart = getMeasuredWidth();
        int textWidth = mTextView.getMeasuredWidth();
        // Assumes the text is horizontally centred. With a width of 300 and a text width of 100,
        // the left line ends at 100 and the right line starts at 200, leaving the text's 100
        // pixels clear.
        int deltaEndPosition = (rigthStart - textWidth) / 2;
        canvas.drawLine(left, good, deltaEndPosition, good, mPaint);
        canvas.drawLine((textWidth + rigthStart) / 2, good, rigthStart - getPaddingRight(), good, mPaint);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTextView = (TextImageView) findViewById(R.id.textview);
    }
}
