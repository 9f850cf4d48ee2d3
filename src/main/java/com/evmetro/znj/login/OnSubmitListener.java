package com.evmetro.znj.login;

/**
 * 各登录方式的页面把用户输入交给登录页提交
 */
public interface OnSubmitListener {

    /** 手机号 + 密码 */
    void onLoginForPhonePwd(String phone, String password);

    /** 手机号 + 短信验证码(新用户可带推荐人) */
    void onLoginForPhoneVCode(String phone, String password, String verifyCode);

    /** 手机号 + 密码 + 短信验证码(异常手机号登录) */
    void onLoginForPhonePwdVCode(String phone, String password, String verifyCode);
}
