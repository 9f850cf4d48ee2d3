/*
 * Builds the six quick recharge amounts as selectable text options, three per row, and reports the
 * chosen amount through OnAmountChangeListener. Selection is exclusive and is kept in each view's
 * selected state; checkIndex is the only method that changes it. Clicks notify the listener, while
 * setCheckedMoneyTextView only updates the highlight, so the input field can sync the options
 * without a callback loop.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;

/**
 * 充值金额的快捷选项(两行各三个)：点选一个即选中该金额，再点一次取消；输入框改动时同步选中
 */
public class AmountOptionLayout extends LinearLayout {

    private static final double[] AMOUNTS = {50, 100, 200, 300, 500, 1000};
    private static final int COLUMNS = 3;

    /**
     * Parallel to AMOUNTS: mOptions[i] shows AMOUNTS[i].
     */
    private final TextView[] mOptions = new TextView[AMOUNTS.length];
    private OnAmountChangeListener mListener;

    public interface OnAmountChangeListener {
        void setAmount(double amount);
    }

    public AmountOptionLayout(Context context) {
        this(context, null);
    }

    public AmountOptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountOptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int margin = DensityUtils.dpToPixel(context, 5);
        int height = DensityUtils.dpToPixel(context, 44);
        LinearLayout row = null;
        for (int i = 0; i < AMOUNTS.length; i++) {
            // A new row starts every COLUMNS options: indices 0 and 3 create rows, giving two rows
            // of three. i starts at 0, so row is set before its first use.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                addView(row);
            }
            final int index = i;
            TextView option = new TextView(context);
            option.setGravity(Gravity.CENTER);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // The cast drops the fraction for display, so 50.0 shows as 50.
            option.setText(context.getString(R.string.recharge_amount_option, (int) AMOUNTS[i]));
            option.setBackgroundResource(R.drawable.bg_recharge_amount_option);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the selected option unselects all (index -1) and reports 0;
                    // clicking any other option selects only it and reports its amount.
                    boolean check = !mOptions[index].isSelected();
                    checkIndex(check ? index : -1);
                    if (mListener != null) {
                        mListener.setAmount(check ? AMOUNTS[index] : 0);
                    }
                }
            });
            // Zero width with weight 1 splits each row into equal columns.
            LayoutParams params = new LayoutParams(0, height, 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(option, params);
            mOptions[i] = option;
        }
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * 选中与金额相等的选项，没有相等的就都不选
     */
    public void setCheckedMoneyTextView(double amount) {
        int found = -1;
        for (int i = 0; i < AMOUNTS.length; i++) {
            // Doubles are compared with a tolerance: 100.0 selects the second option, while 150
            // matches none and clears all.
            if (Math.abs(AMOUNTS[i] - amount) < 0.001) {
                found = i;
                break;
            }
        }
        checkIndex(found);
    }

    private void checkIndex(int index) {
        for (int i = 0; i < mOptions.length; i++) {
            mOptions[i].setSelected(i == index);
        }
    }
}
