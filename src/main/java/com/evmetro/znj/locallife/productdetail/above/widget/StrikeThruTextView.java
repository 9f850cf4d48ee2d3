/*
 * Draws its text with a strike-through, used for original prices. The one- and two-argument
 * constructors always turn the strike on; the three-argument constructor reads a styleable boolean
 * that defaults to true. setStrikeThru switches the line on or off at runtime and requests a
 * redraw.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class StrikeThruTextView extends TextView {

    private boolean isStrikeThru;

    public StrikeThruTextView(Context context) {
        super(context);
        initPaint();
    }

    public StrikeThruTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StrikeThruTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.StrikeThruTextView, defStyle, 0);
        try {
            // Index 0 is the first attribute of the StrikeThruTextView styleable; when the
            // attribute is absent the strike stays on.
            isStrikeThru = typedArray.getBoolean(0, true);
        } finally {
            typedArray.recycle();
        }

        if (isStrikeThru) {
            initPaint();
        }
    }

    private void initPaint() {
        TextPaint paint = getPaint();
        // setFlags replaces the paint's whole flag set rather than adding to it, which is why
        // anti-aliasing is enabled again on the next line.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
    }

    public void setDefaultSymbolTexet(double originalPrice) {
        // Prefixes the currency string resource to the price as formatted by Tool.getString.
        setText(Util.getString(R.string.rmb) + Tool.getString(originalPrice));
    }

    public void setStrikeThru(boolean strikeThru) {
        isStrikeThru = strikeThru;

        if (isStrikeThru) {
            initPaint();
        } else {
            // Flags of 0 remove the strike-through and the anti-alias flag together.
            getPaint().setFlags(0);
        }
        // postInvalidate queues the redraw, so this may also be called from a non-UI thread.
        postInvalidate();
    }
}
