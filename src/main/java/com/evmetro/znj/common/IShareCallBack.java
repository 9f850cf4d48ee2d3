/*
 * Callback reporting how a share ended: success, failure or cancel.
 */
package com.evmetro.znj.common;

/**
 * 分享的结果
 */
public interface IShareCallBack {

    void shareSuccess();

    void shareFailure();

    void shareCancel();
}
