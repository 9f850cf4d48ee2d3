/*
 * Watches a fixed set of EditTexts with one shared TextWatcher. After any edit in any of them, it
 * rechecks every field and reports to the ZNJWatcher whether all are filled. The list is captured
 * at construction, and nothing is reported until the first edit.
 */
package com.evmetro.znj.common;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 监听一组输入框: 任一输入框内容变化时回调, 并告知是否全部已填写(常用于按钮可否点击)
 */
public class ZNJEditTextListener {

    public interface ZNJWatcher {

        /**
         * @param isAllEdited 所有输入框都不为空
         */
        void onTextChanged(List<EditText> editTexts, boolean isAllEdited);

        /**
         * 有输入框的内容变了
         */
        void onEditTextInput(List<EditText> editTexts);
    }

    private final List<EditText> mEditTexts;
    private final ZNJWatcher mWatcher;

    public ZNJEditTextListener(ZNJWatcher watcher, EditText... editTexts) {
        mWatcher = watcher;
        // Copied into its own ArrayList, so the list handed to the watcher is not a view over the
        // varargs array.
        mEditTexts = new ArrayList<>(Arrays.asList(editTexts));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyWatcher();
            }
        };
        for (EditText editText : mEditTexts) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Recomputes from scratch on each call. Text is trimmed, so "  " counts as empty, and the loop
     * stops at the first empty field; with no fields at all the result stays true. onEditTextInput
     * is always called before onTextChanged.
     */
    private void notifyWatcher() {
        boolean allEdited = true;
        for (EditText editText : mEditTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                allEdited = false;
                break;
            }
        }
        mWatcher.onEditTextInput(mEditTexts);
        mWatcher.onTextChanged(mEditTexts, allEdited);
    }
}
