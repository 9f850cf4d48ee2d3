/*
 * Holds one invited user's phone and registration time as Strings. Only phone can be set through
 * the class.
 */
package com.evmetro.znj.mine.invite.bean;

/**
 * 我推荐注册的用户
 */
public class RecommonedBean {

    private String phone;
    private String regTime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegTime() {
        return regTime;
    }

}
