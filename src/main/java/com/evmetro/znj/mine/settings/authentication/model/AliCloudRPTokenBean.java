/*
 * Holds one token string, with no accessors, returned by the token request.
 */
package com.evmetro.znj.mine.settings.authentication.model;

/**
 * 阿里云实人认证 token
 */
public class AliCloudRPTokenBean {

    private String token;

}
