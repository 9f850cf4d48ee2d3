/*
 * Makes a compat text view report focus at all times, so its marquee keeps scrolling when other
 * views hold focus. The constructors only pass through, and any code reading isFocused here sees
 * true whatever the real focus state is.
 */
package com.evmetro.znj.player;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView that always reports itself as focused so its marquee keeps scrolling
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
