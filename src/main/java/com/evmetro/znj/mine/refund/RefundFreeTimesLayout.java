/*
 * TextView that renders the free-refund notice from a dateline and a remaining count through the
 * refund_free_times string resource.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 免费退款次数的提示: 截止日期前还可免费退款几次
 */
public class RefundFreeTimesLayout extends TextView {

    public RefundFreeTimesLayout(Context context) {
        super(context);
    }

    public RefundFreeTimesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String dateline, int freeTimes) {
        // A null dateline is formatted as an empty string rather than the text "null".
        setText(getContext().getString(R.string.refund_free_times, dateline == null ? "" : dateline, freeTimes));
    }
}
