/*
 * Abstract base for pattern screens. It inflates a shared layout into itself, binds the pattern,
 * thumbnail and tip views, and registers itself as the pattern listener. After each layout pass it
 * re-centres the pattern view on the screen. Subclasses implement the
 * PatternView.OnPatternListener callbacks, can read mMinPatternSize (5), and report results
 * through the Callback set by setCallback.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * Patt界面
 */

public abstract class PatternLayout extends LinearLayout implements PatternView.OnPatternListener {

    PatternView mPatternView;
    PatternThumbnailView mPatternThumbnailView;
    TextView mErrorTips;
    TextView mTips;

    protected int mMinPatternSize;
    protected Callback callback;
    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            mPatternView.clearPattern();
        }
    };

    public PatternLayout(Context context) {
        this(context, null);
    }

    public PatternLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The children come from layout_pattern and are attached directly to this view.
        inflate(context, R.layout.layout_pattern, this);
        mMinPatternSize = getMinPatternSize();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        mPatternView.setOnPatternListener(this);
    }

    protected void removeClearPatternRunnable() {
        mPatternView.removeCallbacks(clearPatternRunnable);
    }

    protected void postClearPatternRunnable() {
        // Cancels any pending clear first, so only one clear is queued, 100 ms after the latest
        // call.
        removeClearPatternRunnable();
        mPatternView.postDelayed(clearPatternRunnable, 100);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = mPatternView.getMeasuredWidth();
        int height = mPatternView.getMeasuredHeight();
        int screenW = getWidth();
        // Width comes from this layout but height comes from the screen, so the pattern view is
        // centred on the whole screen vertically. A 600 px view on a 1920 px screen gets top =
        // 660.
        int screenH = Util.getScreenH();
        int left = (screenW - width) / 2;
        int top = (screenH - height) / 2;
        mPatternView.layout(left, top, left + width, top + height);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private int getMinPatternSize() {
        return 5;
    }

    public interface Callback {
        void onSuccess();

        void onError();
    }
}
