/*
 * Carries the phone number from a password-reset code request, through a plain getter and setter.
 */
package com.evmetro.znj.login.retrieve;

/**
 * 找回密码获取验证码的结果
 */
public class RetrieveInfo {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
