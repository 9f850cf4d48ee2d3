/*
 * Seek bar whose touch input can be switched off: setTouch sets one flag, and onTouchEvent hands
 * events to the normal seek bar handling only while that flag is true.
 */
package com.evmetro.znj.radio.bcastlive.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 播放进度条：直播时不可拖动（{@link #setTouch(boolean)}）
 */
public class MySeekbar extends AppCompatSeekBar {

    private boolean mTouch = true;

    public MySeekbar(Context context) {
        super(context);
    }

    public MySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouch(boolean touch) {
        mTouch = touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the flag is false, the superclass never sees the event and false is returned, so
        // the thumb can be neither dragged nor tapped.
        return mTouch && super.onTouchEvent(event);
    }
}
