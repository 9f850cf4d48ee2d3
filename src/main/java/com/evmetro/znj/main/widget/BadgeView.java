/*
 * A small red rounded TextView badge that shows a count capped at 99+, or no text when the count
 * is not positive. All of its styling is set in code in the constructor.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色圆角的角标: 显示未读数(大于99显示99+), 没有数字时是一个小红点
 */
public class BadgeView extends TextView {

    private static final int MAX_NUMBER = 99;

    private GradientDrawable mBackground;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The drawable must exist before setRadius runs, since setRadius writes to it.
        mBackground = new GradientDrawable();
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setColor(Color.RED);
        // At a density of 2.0, 9dp gives 18px corners.
        setRadius(dp2px(9));
        setBackgroundDrawable(mBackground);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padding = dp2px(4);
        setPadding(padding, 0, padding, 0);
    }

    /**
     * 设置圆角半径(px)
     */
    public void setRadius(int radius) {
        mBackground.setCornerRadius(radius);
        invalidate();
    }

    /**
     * 显示数字, 超过99显示"99+", 小于等于0不显示文字
     */
    public void setNumber(int number) {
        if (number <= 0) {
            setText("");
        } else if (number > MAX_NUMBER) {
            // For example, 150 shows 99+, while exactly 99 takes the branch below.
            setText(MAX_NUMBER + "+");
        } else {
            setText(String.valueOf(number));
        }
    }

    private int dp2px(float dp) {
        // The float result is truncated: 9dp at density 1.5 is 13.5, so 13px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
