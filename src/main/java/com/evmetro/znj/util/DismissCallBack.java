/*
 * Declares one no-argument, no-result method, callDismiss, for listeners to implement.
 */
package com.evmetro.znj.util;

/**
 * 对话框取消/关闭的回调
 */
public interface DismissCallBack {

    void callDismiss();
}
