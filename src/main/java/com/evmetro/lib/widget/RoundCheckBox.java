/*
 * Draws a round checkbox: a filled circle with a white tick when checked, an outlined circle
 * otherwise. Its size is 20dp plus padding unless the parent sets it. Clicks go through toggle to
 * setChecked, which repaints and notifies the listener. In single mode a click on a checked box is
 * dropped, but setChecked(false) from code still unchecks it. While its own listener runs,
 * setChecked on the same box changes state without a nested callback.
 */
package com.evmetro.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.evmetro.lib.R;

/**
 * 圆形的勾选框。点一下切换选中；单选模式下已选中的再点不会取消
 */
public class RoundCheckBox extends View implements Checkable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private int mCheckedColor;
    private int mUncheckedColor;
    private boolean mChecked;
    private boolean mSingleMode;
    /**
     * True only while this instance's listener runs. A setChecked on this box during that time
     * updates state and drawing but sends no callback.
     */
    private boolean mBroadcasting;
    private OnCheckedChangeListener mListener;

    public interface OnCheckedChangeListener {
        void onCheckedChangeListener(RoundCheckBox checkBox, boolean isChecked);
    }

    public RoundCheckBox(Context context) {
        this(context, null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCheckBox, defStyleAttr, 0);
        mCheckedColor = a.getColor(R.styleable.RoundCheckBox_rcb_checkedColor, 0xFFE52F17);
        mUncheckedColor = a.getColor(R.styleable.RoundCheckBox_rcb_uncheckedColor, 0xFFCCCCCC);
        a.recycle();
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single mode only blocks the click path; programmatic setChecked is unaffected,
                // so a group can clear other boxes.
                if (mSingleMode && mChecked) {
                    return;
                }
                toggle();
            }
        });
    }

    /**
     * 单选模式：已选中的点了不取消
     */
    public void setSingleMode(boolean singleMode) {
        mSingleMode = singleMode;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // An equal value returns early, so a no-op change causes no repaint and no callback.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        refreshDrawableState();
        invalidate();
        // 在监听器里再改别的框时不重复通知自己
        if (mBroadcasting) {
            return;
        }
        mBroadcasting = true;
        if (mListener != null) {
            mListener.onCheckedChangeListener(this, mChecked);
        }
        mBroadcasting = false;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred content size of 20dp, for example 40 px at density 2, before padding is added
        // and resolveSize applies the parent's limits.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle fits the smaller side of the content box and is centred in it.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The stroke scales with the radius and is at least 1 px; a radius of 20 gives 2.5, and
        // the tick uses 1.5 times that.
        float stroke = Math.max(1f, radius / 8f);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mCheckedColor);
            canvas.drawCircle(cx, cy, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke * 1.5f);
            mPaint.setColor(0xFFFFFFFF);
            mTick.reset();
            // Tick points are fractions of the radius, so the mark scales with the view.
            mTick.moveTo(cx - radius * 0.45f, cy);
            mTick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            mTick.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(mUncheckedColor);
            // The ring is inset by half the stroke so its outer edge stays at the radius and is
            // not clipped.
            canvas.drawCircle(cx, cy, radius - stroke / 2f, mPaint);
        }
    }
}
