/*
 * TextView that shows an amount as sign, currency symbol, whole part and two-digit fraction, each
 * part in its own colour and size. The constructor reads XML attributes whose fallbacks chain back
 * to the view's own text colour and size. Every setter stores its value and calls render, which
 * rebuilds the styled text from scratch.
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.lib.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 显示金额：货币符号、整数部分、小数部分（两位）各自的颜色和字号
 */
public class MoneyTextView extends TextView {

    private String mSymbol;
    private int mSymbolColor;
    private int mSymbolTextSize;
    private int mBaseColor;
    private int mBaseTextSize;
    private int mDecimalsColor;
    private int mDecimalsTextSize;
    private double mAmount;

    public MoneyTextView(Context context) {
        this(context, null);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before the styled attributes so that the plain text colour and size act as defaults
        // for baseColor and baseTextSize, which in turn are the defaults for the symbol and
        // decimal parts.
        int color = getCurrentTextColor();
        int size = (int) getTextSize();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextView, defStyleAttr, 0);
        mSymbol = a.getString(R.styleable.MoneyTextView_symbol);
        if (mSymbol == null) {
            mSymbol = "¥";
        }
        mBaseColor = a.getColor(R.styleable.MoneyTextView_baseColor, color);
        mSymbolColor = a.getColor(R.styleable.MoneyTextView_symbolColor, mBaseColor);
        mDecimalsColor = a.getColor(R.styleable.MoneyTextView_decimalsColor, mBaseColor);
        mBaseTextSize = a.getDimensionPixelSize(R.styleable.MoneyTextView_baseTextSize, size);
        mSymbolTextSize = a.getDimensionPixelSize(R.styleable.MoneyTextView_symbolTextSize, mBaseTextSize);
        mDecimalsTextSize = a.getDimensionPixelSize(R.styleable.MoneyTextView_decimalsTextSize, mBaseTextSize);
        // Read as a float from XML, so an amount set by attribute carries only float precision.
        mAmount = a.getFloat(R.styleable.MoneyTextView_amount, 0f);
        a.recycle();
        render();
    }

    public void setAmount(double amount) {
        mAmount = amount;
        render();
    }

    public double getAmount() {
        return mAmount;
    }

    public void setSymbolColor(int color) {
        mSymbolColor = color;
        render();
    }

    public void setBaseColor(int color) {
        mBaseColor = color;
        render();
    }

    public void setDecimalsColor(int color) {
        mDecimalsColor = color;
        render();
    }

    private void render() {
        // BigDecimal.valueOf goes through the double's string form, and rounding is half up: 2.345
        // becomes 2.35 and 2 becomes 2.00. A NaN or infinite amount makes valueOf throw
        // NumberFormatException.
        BigDecimal value = BigDecimal.valueOf(mAmount).setScale(2, RoundingMode.HALF_UP);
        // toPlainString avoids scientific notation for large values, and with scale 2 the string
        // always holds a dot, so indexOf never returns -1. For example, -3.456 rounds to -3.46,
        // giving base "3" and decimals ".46".
        String plain = value.abs().toPlainString();
        int dot = plain.indexOf('.');
        String base = plain.substring(0, dot);
        String decimals = plain.substring(dot);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The sign is tested after rounding, so -0.004 rounds to 0.00 and shows no minus.
        if (value.signum() < 0) {
            append(builder, "-", mBaseColor, mBaseTextSize);
        }
        append(builder, mSymbol, mSymbolColor, mSymbolTextSize);
        append(builder, base, mBaseColor, mBaseTextSize);
        append(builder, decimals, mDecimalsColor, mDecimalsTextSize);
        setText(builder);
    }

    private static void append(SpannableStringBuilder builder, String text, int color, int size) {
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A size of 0 or less leaves that part at the view's own text size.
        if (size > 0) {
            builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
