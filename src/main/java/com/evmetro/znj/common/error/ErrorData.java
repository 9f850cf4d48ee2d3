/*
 * Carries the texts and retry callback for an error overlay and is built by chaining: builder()
 * returns a fresh instance and each setter returns the same object. Unset texts stay null, and
 * ErrorDefautOpt falls back to its own defaults for them.
 */
package com.evmetro.znj.common.error;

import android.view.View;

/**
 * 错误提示的内容: 空数据的文字, 网络错误的文字, 重试按钮
 */
public class ErrorData {

    private String emptyTipMsg;
    private String errorTipMsg;
    private String retryText;
    private View.OnClickListener retryListener;

    public static ErrorData builder() {
        return new ErrorData();
    }

    public ErrorData setEmptyTipMsg(String emptyTipMsg) {
        this.emptyTipMsg = emptyTipMsg;
        return this;
    }

    /**
     * @param retryText 重试按钮的文字, null 时用默认的
     * @param listener  点击重试
     */
    public ErrorData setErrorRetryListener(String retryText, View.OnClickListener listener) {
        // A null listener makes ErrorDefautOpt hide the retry button on the network error view.
        this.retryText = retryText;
        this.retryListener = listener;
        return this;
    }

    public String getEmptyTipMsg() {
        return emptyTipMsg;
    }

    public String getErrorTipMsg() {
        return errorTipMsg;
    }

    public String getRetryText() {
        return retryText;
    }

    public View.OnClickListener getRetryListener() {
        return retryListener;
    }
}
