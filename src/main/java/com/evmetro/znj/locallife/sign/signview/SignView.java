/*
 * Draws a month calendar: a header row of weekday labels, then the day numbers in a 7-column grid
 * that starts at the weekday of the 1st. A filled circle marks each day the adapter reports as
 * signed. When the view is flagged as the current month, a stroked ring marks the day given to
 * setTime. Call setCurrentMonth before setTime, because setTime reads the flag when it sets
 * mToday; a later change to the flag has no effect until the next setTime. Cell size is recomputed
 * from the view size on every draw.
 */
package com.evmetro.znj.locallife.sign.signview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 签到月历：星期表头与当月日期，已签到的日子画圆标记，当月时高亮今天
 */
public class SignView extends View {

    /**
     * Header labels are indexed by DAY_OF_WEEK - 1, so Sunday is the first column.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSignPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTodayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only the year and month of this date affect the layout; its day of month becomes mToday.
     */
    private final Calendar mMonth = Calendar.getInstance();
    private SignAdapter mAdapter;
    private boolean mCurrentMonth;
    /**
     * Day of month to ring, or -1 for none.
     */
    private int mToday = -1;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mSignPaint.setColor(Color.parseColor("#ff9c9c"));
        mTodayPaint.setColor(Color.parseColor("#e52f17"));
        mTodayPaint.setStyle(Paint.Style.STROKE);
        mTodayPaint.setStrokeWidth(2);
    }

    /**
     * @param time 该月中的任一天，yyyy-MM-dd
     */
    public void setTime(String time) {
        try {
            mMonth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
            mToday = mCurrentMonth ? mMonth.get(Calendar.DAY_OF_MONTH) : -1;
        } catch (ParseException e) {
            // If parsing fails, mMonth and mToday keep their previous values, but the view still
            // redraws.
            e.printStackTrace();
        }
        invalidate();
    }

    public void setCurrentMonth(boolean currentMonth) {
        mCurrentMonth = currentMonth;
    }

    public void setAdapter(SignAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A clone is used so that moving to the 1st and stepping through the days leaves mMonth
        // untouched.
        Calendar first = (Calendar) mMonth.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Number of blank cells before the 1st; for example, DAY_OF_WEEK 4 (Wednesday) gives 3.
        int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Week rows, rounded up, plus one header row; for example, offset 3 and 31 days give
        // (3+31+6)/7 = 5, so 6 rows.
        int rows = (offset + days + 6) / 7 + 1;
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) rows;
        // Ascent is negative, so subtracting half of descent+ascent from a center y puts the
        // text's visual middle on that y.
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * i + cellW / 2, cellH / 2 - textOffset, mTextPaint);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int day = 1; day <= days; day++) {
            // Cell index in the week grid: the column is index % 7, and the row is index / 7
            // shifted down one for the header.
            int index = offset + day - 1;
            float cx = cellW * (index % 7) + cellW / 2;
            float cy = cellH * (index / 7 + 1) + cellH / 2;
            float radius = Math.min(cellW, cellH) / 2 - 4;
            // first is reused for each day to build the yyyy-MM-dd key passed to the adapter.
            first.set(Calendar.DAY_OF_MONTH, day);
            if (mAdapter != null && mAdapter.isSigned(format.format(first.getTime()))) {
                canvas.drawCircle(cx, cy, radius, mSignPaint);
            }
            // The ring is drawn after the fill so that it stays visible on a signed day.
            if (day == mToday) {
                canvas.drawCircle(cx, cy, radius, mTodayPaint);
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, mTextPaint);
        }
    }
}
