/*
 * Money input field that forces numeric decimal input and repairs the text after each edit: a
 * leading dot gets a 0 in front and digits past two decimals are cut. Only when the text needs no
 * repair is the listener told the parsed amount, so each settled value is reported once.
 */
package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 输入金额: 只能输入数字和最多两位小数, 金额变化时回调
 */
public class AmountEditText extends AppCompatEditText {
    private static final int DECIMAL_DIGITS = 2;

    private OnAmountChangeListener mListener;

    public AmountEditText(Context context) {
        this(context, null);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // A text starting with a dot is fixed, e.g. ".5" becomes "0.5"; the insert re-runs
                // this watcher on the new text, which then reports the amount, so returning here
                // avoids a second report.
                if (dot == 0) {
                    s.insert(0, "0");
                    return;
                }
                // Keeps at most DECIMAL_DIGITS digits after the first dot: for "12.345", dot is 2
                // and 6 - 2 - 1 = 3 > 2, so characters from index 5 on are deleted, leaving
                // "12.34".
                if (dot > 0 && text.length() - dot - 1 > DECIMAL_DIGITS) {
                    s.delete(dot + DECIMAL_DIGITS + 1, s.length());
                    return;
                }
                if (mListener != null) {
                    mListener.setAmount(getAmount());
                }
            }
        });
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public String getString() {
        return getText() == null ? "" : getText().toString().trim();
    }

    /**
     * Returns 0 for empty or unparsable text, e.g. "" or "1.2.3"; surrounding spaces are trimmed
     * first by getString.
     */
    public double getAmount() {
        try {
            return Double.parseDouble(getString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface OnAmountChangeListener {
        void setAmount(double amount);
    }
}
