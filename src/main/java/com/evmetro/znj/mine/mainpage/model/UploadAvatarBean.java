/*
 * Result of an avatar upload, exposing only the member_avatar value.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 上传头像结果
 */
public class UploadAvatarBean {

    private String member_avatar;

    public String getMember_avatar() {
        return member_avatar;
    }

}
