/*
 * Single callback, dismissCall, with no arguments or result.
 */
package com.evmetro.znj.locallife.shake;

/**
 * 摇一摇结果弹窗关闭后
 */
public interface OnDismissCallBack {
    void dismissCall();
}
