/*
 * Draws a line chart inside a padded area: a labelled grid line at each y-axis value, a polyline
 * through each x label's value in list order, the labels along the bottom, and a marked value at
 * the selected point. setValue and setSelectIndex both redraw, and a tap selects the nearest
 * point. xOf and yOf map an index or a value to pixels from the current view size.
 */
package com.evmetro.znj.locallife.sign;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 签到收益走势折线图：横轴日期，纵轴收益刻度，选中的点（默认最后一个）显示数值，点按可切换选中点
 */
public class ChartView extends View {

    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Looked up by each x label while drawing; a label with no entry is drawn at value 0.
     */
    private Map<String, Double> mValues = new LinkedHashMap<>();
    private List<String> mXList = new ArrayList<>();
    private List<Double> mYList = new ArrayList<>();
    /**
     * The value that reaches the top of the plot area; zero or a negative value is treated as 1 by
     * yOf.
     */
    private double mMaxValue;
    /**
     * 从 1 开始
     */
    private int mSelectIndex;
    /**
     * 30dp kept free on each side of the plot; the y labels are drawn inside its left part,
     * starting at x = 0.
     */
    private final float mPadding;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPadding = dp(30);
        mAxisPaint.setColor(Color.parseColor("#e1e1e1"));
        mAxisPaint.setStrokeWidth(dp(1) / 2f);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.parseColor("#e52f17"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(2));
        mPointPaint.setColor(Color.parseColor("#e52f17"));
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setValue(Map<String, Double> values, List<String> xList, List<Double> yList, double maxValue) {
        // Null arguments become empty collections, so onDraw can loop without null checks.
        // Non-null arguments are kept as passed, so later changes by the caller appear on the next
        // redraw.
        mValues = values == null ? new LinkedHashMap<String, Double>() : values;
        mXList = xList == null ? new ArrayList<String>() : xList;
        mYList = yList == null ? new ArrayList<Double>() : yList;
        mMaxValue = maxValue;
        invalidate();
    }

    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
        invalidate();
    }

    /**
     * Spreads the points evenly between the left and right padding edges. Example: width 400,
     * padding 60, n = 5 and i = 2 give 60 + 280 * 2 / 4 = 200. With zero labels or one label, the
     * point sits in the middle.
     */
    private float xOf(int i) {
        int n = mXList.size();
        float width = getWidth() - mPadding * 2;
        return n <= 1 ? mPadding + width / 2 : mPadding + width * i / (n - 1);
    }

    /**
     * Maps 0 to the bottom padding edge and max to the top one. Example: height 300, padding 60,
     * max 8 and value 2 give 300 - 60 - 180 * 0.25 = 195. Values above max land above the top
     * padding edge.
     */
    private float yOf(double value) {
        float height = getHeight() - mPadding * 2;
        double max = mMaxValue <= 0 ? 1 : mMaxValue;
        return (float) (getHeight() - mPadding - height * (value / max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Double y : mYList) {
            float py = yOf(y);
            canvas.drawLine(mPadding, py, getWidth() - mPadding / 2, py, mAxisPaint);
            canvas.drawText(String.format(Locale.CHINA, "%.2f", y), 0, py, mTextPaint);
        }
        Path path = new Path();
        for (int i = 0; i < mXList.size(); i++) {
            String x = mXList.get(i);
            Double value = mValues.get(x);
            float px = xOf(i);
            float py = yOf(value == null ? 0 : value);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
            // Labels longer than five characters keep only their last five, so a ten-character
            // label shows characters six to ten.
            String label = x.length() > 5 ? x.substring(x.length() - 5) : x;
            canvas.drawText(label, px - mTextPaint.measureText(label) / 2, getHeight() - mPadding / 3, mTextPaint);
        }
        canvas.drawPath(path, mLinePaint);
        // The index is 1-based. Zero, which is the field's starting value, or any index past the
        // label count draws no marker.
        if (mSelectIndex >= 1 && mSelectIndex <= mXList.size()) {
            int i = mSelectIndex - 1;
            Double value = mValues.get(mXList.get(i));
            float px = xOf(i);
            float py = yOf(value == null ? 0 : value);
            canvas.drawCircle(px, py, dp(4), mPointPaint);
            String text = String.format(Locale.CHINA, "%.2f", value == null ? 0 : value);
            canvas.drawText(text, px - mTextPaint.measureText(text) / 2, py - dp(8), mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift with data present changes the selection, to the label whose x
        // position is nearest the tap. On equal distances the lower index wins, because the test
        // is strict.
        if (event.getAction() == MotionEvent.ACTION_UP && !mXList.isEmpty()) {
            int nearest = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < mXList.size(); i++) {
                float d = Math.abs(xOf(i) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            setSelectIndex(nearest + 1);
            performClick();
        }
        // Returning true for every event, including the first down event, keeps the gesture's
        // later events coming to this view, and with them ACTION_UP.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
