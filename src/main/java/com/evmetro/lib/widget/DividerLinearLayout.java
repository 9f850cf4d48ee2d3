/*
 * Forces a vertical LinearLayout and, after the children are drawn, paints a filled rectangle
 * between each pair of neighbouring children that are not GONE. The divider's colour, thickness
 * and left inset come from attributes. Dividers are painted over the children, because the layout
 * reserves no extra room for them.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.lib.R;

/**
 * 竖排的 LinearLayout，在相邻的可见子视图之间画一条分割线（可左缩进）
 */
public class DividerLinearLayout extends LinearLayout {

    private final Paint mPaint = new Paint();
    private int mDividerHeight;
    private int mDividerPaddingLeft;

    public DividerLinearLayout(Context context) {
        this(context, null);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DividerLinearLayout, defStyleAttr, 0);
        mPaint.setColor(a.getColor(R.styleable.DividerLinearLayout_dll_dividerColor, 0xFFEEEEEE));
        // Thickness in pixels, default 1. The divider covers the last mDividerHeight pixels above
        // the next child.
        mDividerHeight = a.getDimensionPixelSize(R.styleable.DividerLinearLayout_dll_dividerHeight, 1);
        mDividerPaddingLeft = a.getDimensionPixelSize(R.styleable.DividerLinearLayout_dll_dividerPaddingLeft, 0);
        a.recycle();
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the divider lines sit on top of them.
        super.dispatchDraw(canvas);
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are skipped and do not reset previous, so a hidden middle child leaves
            // one divider between its visible neighbours, not two. INVISIBLE children still count.
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (previous != null) {
                // The bar ends at the next child's top edge; with a child top of 100 and a height
                // of 1, it fills the row from 99 to 100.
                int top = child.getTop() - mDividerHeight;
                canvas.drawRect(getPaddingLeft() + mDividerPaddingLeft, top,
                        getWidth() - getPaddingRight(), top + mDividerHeight, mPaint);
            }
            previous = child;
        }
    }
}
