package com.evmetro.znj.login;

/**
 * 指纹/手势解锁登录的结果
 */
public interface UnLockCallback {

    /**
     * Called when the fingerprint or gesture unlock succeeds.
     */
    void onSuccessUnlock();

    /**
     * 切换为账号登录
     *
     * @param showSMS 是否用短信验证码登录
     */
    void onSwitchLoginWay(boolean showSMS);
}
