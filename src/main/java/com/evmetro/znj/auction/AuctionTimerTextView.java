/*
 * Shows auction countdown text whose color follows a type code. setType stores the code and sets
 * grey for TYPE_END and red for every other value, and getType returns the stored code.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 拍卖倒计时文字：类型决定颜色（1 距结束、3 距开始 为红色，2 已结束 为灰色）
 */
public class AuctionTimerTextView extends AppCompatTextView {

    public static final int TYPE_UNDER_WAY = 1;
    public static final int TYPE_END = 2;
    public static final int TYPE_NOT_START = 3;

    private static final int COLOR_ACTIVE = Color.parseColor("#e52f17");
    private static final int COLOR_END = Color.parseColor("#999999");

    /**
     * Starts as TYPE_UNDER_WAY, but no color is applied until setType is first called, so until
     * then the text keeps its layout color.
     */
    private int mType = TYPE_UNDER_WAY;

    public AuctionTimerTextView(Context context) {
        super(context);
    }

    public AuctionTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuctionTimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setType(int type) {
        mType = type;
        // Any value other than 2, including values outside 1 to 3, gets the active red.
        setTextColor(type == TYPE_END ? COLOR_END : COLOR_ACTIVE);
    }

    public int getType() {
        return mType;
    }
}
