package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 阿里云实人认证 token
 */
public class AliCloudRPTokenBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
