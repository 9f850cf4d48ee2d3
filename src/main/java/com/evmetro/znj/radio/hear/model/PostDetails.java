package com.evmetro.znj.radio.hear.model;

/**
 * 广播帖子及其评论（bcPost/findById），界面只接收不取用字段
 */
public class PostDetails {
}
