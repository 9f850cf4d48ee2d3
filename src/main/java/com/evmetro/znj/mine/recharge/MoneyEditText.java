/*
 * Limits a decimal input field to at most two fraction digits and reports the parsed amount on
 * each edit. afterTextChanged corrects the text in place. Each correction re-enters the watcher,
 * which then reports the corrected value, so the outer call returns without reporting. parseAmount
 * turns empty or unparsable text into 0 for both the callback and getAmount.
 */
package com.evmetro.znj.mine.recharge;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 金额输入框：只能输入数字与最多两位小数，内容变化时回调输入的金额(空为 0)
 */
public class MoneyEditText extends AppCompatEditText {

    private static final int DECIMAL_DIGITS = 2;

    private InputAmountChangeListener mListener;

    public interface InputAmountChangeListener {
        void onChangeInputAmount(double amount);
    }

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
                if (text.startsWith(".")) {
                    // '.5' becomes '0.5', and the nested callback from this insert reports 0.5.
                    s.insert(0, "0");
                    return;
                }
                int dot = text.indexOf('.');
                // Counts the digits after the dot: '12.345' has its dot at 2 and length 6, so 3
                // digits; deleting from index 5 leaves '12.34'.
                if (dot >= 0 && text.length() - dot - 1 > DECIMAL_DIGITS) {
                    s.delete(dot + DECIMAL_DIGITS + 1, text.length());
                    return;
                }
                if (mListener != null) {
                    mListener.onChangeInputAmount(parseAmount(s.toString()));
                }
            }
        });
    }

    public void setInputAmountChangeListener(InputAmountChangeListener listener) {
        mListener = listener;
    }

    public double getAmount() {
        return parseAmount(getText() == null ? "" : getText().toString());
    }

    /**
     * Null or empty text gives 0, and so does text that Double.parseDouble rejects, so callers
     * cannot tell an empty field from a zero entry.
     */
    static double parseAmount(String text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
