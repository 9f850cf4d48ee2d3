package com.evmetro.znj.common.html5.widget;

/**
 * 网页要求登录后再继续的回调
 */
public interface LoginCallback {

    /**
     * 已登录, 继续
     */
    void onLogin();

    /**
     * 取消了登录
     */
    void onCancel();
}
