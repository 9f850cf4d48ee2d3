/*
 * Single flag from an SMS code request, read through isNewUser; the class has no setter.
 */
package com.evmetro.znj.login.entity;

/**
 * 获取短信验证码时返回的用户状态: 是否新用户(新用户验证后即注册)
 */
public class UserStateInfo {
    private boolean newUser;

    public boolean isNewUser() {
        return newUser;
    }
}
