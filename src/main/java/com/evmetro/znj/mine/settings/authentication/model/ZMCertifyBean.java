/*
 * Carries a bizNo and a url; only the url has a getter and setter.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 芝麻认证参数
 */
public class ZMCertifyBean {

    private String bizNo;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
