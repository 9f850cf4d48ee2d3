/*
 * Draws an on/off switch as a rounded track with a white circular knob at the left or right end;
 * the track colour depends on the opened flag. A click flips the flag in performClick before the
 * base class runs the click listener, so any OnClickListener already sees the new value. setOpened
 * only stores the value and repaints, with no callback or animation.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.lib.R;

/**
 * 开关：点一下切换开 / 关
 */
public class SwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mPrimaryColor;
    private boolean mOpened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchView, defStyleAttr, 0);
        // The initial state comes from sv_opened and defaults to off.
        mOpened = a.getBoolean(R.styleable.SwitchView_sv_opened, false);
        mPrimaryColor = a.getColor(R.styleable.SwitchView_sv_primaryColor, 0xFF4BD763);
        a.recycle();
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        setOpened(!mOpened);
        // Calling super afterwards keeps the standard click-listener dispatch.
        return super.performClick();
    }

    public boolean isOpened() {
        return mOpened;
    }

    public void setOpened(boolean opened) {
        mOpened = opened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Preferred size is 50dp by 30dp; resolveSize lets an exact parent size override it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the content height gives rounded ends, and the knob centre sits one radius in from
        // the chosen end.
        float radius = height / 2f;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        mPaint.setColor(mOpened ? mPrimaryColor : 0xFFE3E3E3);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The knob is 90% of the track's half height, leaving a thin ring of track colour around
        // it.
        float knobRadius = radius * 0.9f;
        float cx = mOpened ? mRect.right - radius : mRect.left + radius;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, mRect.centerY(), knobRadius, mPaint);
    }
}
