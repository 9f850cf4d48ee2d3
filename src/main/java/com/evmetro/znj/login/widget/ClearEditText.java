/*
 * Text field that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text; a tap on that icon empties the field. It registers itself as its own focus
 * listener and text watcher, and it recomputes icon visibility on every focus change and text
 * change. A listener passed to setOnFocusChangeListener is kept and called after the icon update
 * instead of replacing the internal one.
 */
package com.evmetro.znj.login.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.znj.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean hasFocus;
    private OnFocusChangeListener mOuterFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right slot; an icon set there in XML is used, otherwise the default clear
        // icon is loaded.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_clear);
        }
        // Bounds are needed because setCompoundDrawables uses the drawable's own bounds; for
        // example, a 40 px text size gives a 48x48 icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // Calls super here because this class's own override only stores an outer listener.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Keeps callers from displacing the internal listener; theirs is chained from
        // onFocusChange.
        mOuterFocusListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test runs only while the icon is shown, that is, while the right slot is
        // non-null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int x = (int) event.getX();
            // The hit area is the band between the text's right edge and the right padding, and y
            // is not checked; for example, width 600, total right padding 80 and right padding 20
            // give x in (520, 580).
            boolean touchClear = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
            if (touchClear) {
                setText("");
                // Returning true skips EditText's own handling of this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // hasFocus is saved because onTextChanged gets no focus argument.
        setClearIconVisible(hasFocus && length() > 0);
        if (mOuterFocusListener != null) {
            mOuterFocusListener.onFocusChange(v, hasFocus);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the other three drawables are put back as they were.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus && s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
