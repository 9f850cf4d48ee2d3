/*
 * Routes soft-keyboard input into a PasswordView. Committed text is filtered down to ASCII digits,
 * and each digit is inserted one at a time. Deletions remove characters from the end, and raw key
 * presses are forwarded to the view as key-down events.
 */
package com.evmetro.znj.mine.settings.widget;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

/**
 * 把输入法的输入交给 {@link PasswordView}：数字逐个插入，删除键删除末位
 */
public class PasswordViewInputConnection extends BaseInputConnection {

    private final PasswordView mPasswordView;

    public PasswordViewInputConnection(PasswordView passwordView) {
        super(passwordView, false);
        mPasswordView = passwordView;
    }

    @Override
    public Editable getEditable() {
        return mPasswordView.getEditableText();
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Anything outside '0'-'9' is dropped, so committing "1a2" inserts "1" and then "2".
            if (c >= '0' && c <= '9') {
                mPasswordView.insert(String.valueOf(c));
            }
        }
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Always deletes at least once, so a request with beforeLength 0 still removes one digit,
        // while beforeLength 3 removes three.
        for (int i = 0; i < Math.max(1, beforeLength); i++) {
            mPasswordView.delete();
        }
        return true;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN reaches the view; key-up events are reported as handled and have no
        // effect.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return mPasswordView.onKeyDown(event.getKeyCode(), event);
        }
        return true;
    }
}
