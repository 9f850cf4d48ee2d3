/*
 * Draws a vertical logistics timeline. setData turns each item into a row of description and time
 * text, and onDraw paints a dot for each row, with connecting lines, in the left gutter. The rows
 * are plain child views, so layout positions them and onDraw reads their positions afterwards. The
 * first item is the newest step and is drawn in the active color.
 */
package com.evmetro.znj.mine.order.logistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;

import java.util.List;

/**
 * 竖向的物流进度: 每一步一行(描述和时间), 左侧为圆点和连线, 最新的一步高亮
 */
public class VerticalStepView extends LinearLayout {
    /**
     * The default fill style makes the circles solid; the stroke width set in the constructor
     * applies to the connecting lines.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Left padding of each row; the dots sit at its midpoint.
     */
    private final int mLeftSpace;
    private final int mRadius;
    private final int mActiveColor;
    private final int mNormalColor;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Without this, a LinearLayout skips onDraw and no dots or lines would appear.
        setWillNotDraw(false);
        mLeftSpace = DensityUtils.dpToPixel(context, 30);
        mRadius = DensityUtils.dpToPixel(context, 4);
        mActiveColor = getResources().getColor(R.color.font_color_e52f17_red);
        mNormalColor = getResources().getColor(R.color.font_color_999999_gray);
        mPaint.setStrokeWidth(DensityUtils.dpToPixel(context, 1));
    }

    public void setData(List<LogisticsInfo.LogisticsItem> list) {
        // Old rows are dropped first, so a null list leaves the view empty rather than showing
        // stale steps.
        removeAllViews();
        if (list == null) {
            return;
        }
        int padding = DensityUtils.dpToPixel(getContext(), 10);
        for (int i = 0; i < list.size(); i++) {
            LogisticsInfo.LogisticsItem item = list.get(i);
            int color = i == 0 ? mActiveColor : mNormalColor;
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(VERTICAL);
            row.setPadding(mLeftSpace, padding, padding, padding);
            TextView desc = new TextView(getContext());
            desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            desc.setTextColor(color);
            desc.setText(item.getDetailDesc());
            TextView time = new TextView(getContext());
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            time.setTextColor(color);
            time.setText(item.getTime());
            row.addView(desc);
            row.addView(time);
            addView(row);
        }
        // The dots depend on row positions, so the view is redrawn for the new rows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        float x = mLeftSpace / 2f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Dot centre is the row top plus its top padding plus one diameter; with 10dp padding
            // and a 4dp radius, that is 18dp below the row top.
            float cy = child.getTop() + child.getPaddingTop() + mRadius * 2;
            // The line runs from this dot's centre to the next one's and is drawn before the
            // circle, so the dot covers the line's end; the last row has no line.
            if (i < count - 1) {
                View next = getChildAt(i + 1);
                float ny = next.getTop() + next.getPaddingTop() + mRadius * 2;
                mPaint.setColor(mNormalColor);
                canvas.drawLine(x, cy, x, ny, mPaint);
            }
            mPaint.setColor(i == 0 ? mActiveColor : mNormalColor);
            canvas.drawCircle(x, cy, mRadius, mPaint);
        }
    }
}
