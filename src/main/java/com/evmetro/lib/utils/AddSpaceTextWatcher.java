/*
 * Reformats an EditText's content as the user types. It keeps only the digits 0-9 and, for the
 * phone type, regroups them 3-4-4 with spaces. The constructor installs a length filter and
 * registers the watcher, so afterTextChanged runs after every edit. That method rewrites the whole
 * text through format, using the formatting flag to ignore its own nested callback. It then puts
 * the caret back by counting digits before it in the old text and finding the same digit count in
 * the new text. setSpaceType runs the same pass on text already present.
 */
package com.evmetro.lib.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入时自动加分隔空格，如手机号 "138 1234 5678"
 */
public class AddSpaceTextWatcher implements TextWatcher {

    public enum SpaceType {
        /** 手机号：3-4-4 */
        mobilePhoneNumberType
    }

    private final EditText editText;
    /**
     * The enum has a single value, so this default is the only grouping format can apply.
     */
    private SpaceType spaceType = SpaceType.mobilePhoneNumberType;
    /**
     * True only while afterTextChanged replaces the text; that replace fires this watcher again,
     * and the flag makes the nested call return at once.
     */
    private boolean formatting;

    /**
     * @param maxLength 含空格在内的最大长度
     */
    public AddSpaceTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        // setFilters replaces any filters already on the view, and maxLength counts the spaces, so
        // 13 fits "138 1234 5678".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        Editable text = editText.getText();
        if (text != null && text.length() > 0) {
            // Reformats existing text right away instead of waiting for the next edit.
            afterTextChanged(text);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String old = s.toString();
        String formatted = format(old, spaceType);
        // Returning on unchanged text also ends the cycle, because a pass over already formatted
        // text produces the same string.
        if (formatted.equals(old)) {
            return;
        }
        // Falls back to the end of the text when there is no selection (-1) or the position is out
        // of range.
        int cursor = editText.getSelectionEnd();
        if (cursor < 0 || cursor > old.length()) {
            cursor = old.length();
        }
        // Example: the text "1381" with the caret at 4 gives digitsBefore 4; the formatted text is
        // "138 1", and positionAfterDigits returns 5, which is just after the fourth digit and
        // past the space.
        int digitsBefore = countDigits(old, cursor);
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // Clamped to the current length because the length filter also applies to replace and can
        // shorten what was inserted.
        editText.setSelection(Math.min(positionAfterDigits(formatted, digitsBefore), editText.getText().length()));
    }

    /**
     * 去掉非数字后按类型加空格
     */
    static String format(CharSequence text, SpaceType type) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // 手机号在第 3、7 位数字后加空格
            if (type == SpaceType.mobilePhoneNumberType && (i == 3 || i == 7)) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static int countDigits(String text, int end) {
        int count = 0;
        for (int i = 0; i < end; i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    private static int positionAfterDigits(String text, int digits) {
        // With no digits before the caret it goes to 0 instead of after a leading space.
        if (digits == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i)) && ++count == digits) {
                return i + 1;
            }
        }
        // When the text holds fewer digits than requested, the caret goes to the end.
        return text.length();
    }
}
