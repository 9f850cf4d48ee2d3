/*
 * Replaces the system soft keyboard with an in-layout KeyboardView built from the keyboard_id_card
 * layout. Key presses go into whichever EditText attachTo set last. Touching or focusing that
 * field hides the system input method and shows the view. Losing focus or pressing the done key
 * hides the view again.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evmetro.znj.R;

/**
 * 身份证号输入键盘(数字和 X): 代替系统键盘, 点输入框时在页面底部显示
 */
public class KeyboardHelper {

    private final Activity mActivity;
    private final KeyboardView mKeyboardView;
    private EditText mEditText;

    public KeyboardHelper(Activity activity, KeyboardView keyboardView) {
        mActivity = activity;
        mKeyboardView = keyboardView;
        mKeyboardView.setKeyboard(new Keyboard(activity, R.xml.keyboard_id_card));
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                if (mEditText == null) {
                    return;
                }
                Editable editable = mEditText.getText();
                // Edits use only the selection start. getSelectionStart gives -1 when there is no
                // cursor, and the guards below turn that into no delete and an insert at position
                // 0.
                int start = mEditText.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                    hide();
                } else {
                    // Every other key code is cast to a char and inserted, so the layout's codes
                    // must be the character values to type.
                    editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /**
     * 输入框改用这个键盘
     */
    public KeyboardHelper attachTo(final EditText editText) {
        // Only one field is served at a time. Attaching another changes where keys go, but the
        // earlier field keeps its listeners.
        mEditText = editText;
        // Stops the system keyboard from opening on focus; the field still takes focus and shows a
        // cursor.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    show();
                }
                // Returning false lets the EditText handle the touch too, so it still moves the
                // cursor and gains focus.
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    show();
                } else {
                    hide();
                }
            }
        });
        return this;
    }

    private void show() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mEditText != null) {
            // Closes the system keyboard in case it is already open before the custom one appears.
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    private void hide() {
        mKeyboardView.setVisibility(View.GONE);
    }
}
