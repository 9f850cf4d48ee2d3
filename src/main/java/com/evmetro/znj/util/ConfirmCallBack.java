/*
 * Single no-argument callback that implementers fill with the work to run after confirmation.
 */
package com.evmetro.znj.util;

/**
 * 对话框点击确定的回调
 */
public interface ConfirmCallBack {

    void callBack();
}
