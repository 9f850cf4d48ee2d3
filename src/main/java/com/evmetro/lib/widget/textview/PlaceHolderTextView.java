/*
 * Text view that builds its text with String.format from a pattern read once from the
 * placeholderTxt attribute and filled by setTxt.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.lib.R;

public class PlaceHolderTextView extends TextView {

    private String formatStr;
    private final boolean DEBUG = false;

    public PlaceHolderTextView(Context context) {
        this(context, null);
    }

    public PlaceHolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHolderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderTextView, defStyle, 0);
        try {
            formatStr = a.getString(R.styleable.PlaceHolderTextView_placeholderTxt);
        } finally {
            a.recycle();
        }
    }

    public void setTxt(Object ... parameters) {
        // Arguments fill the pattern in order: with the pattern "%d km", setTxt(5) shows "5 km".
        String result = String.format(formatStr, parameters);
        setText(result);
    }
}
