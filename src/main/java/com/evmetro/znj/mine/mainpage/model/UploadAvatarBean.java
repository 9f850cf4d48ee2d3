package com.evmetro.znj.mine.mainpage.model;

/**
 * 上传头像结果
 */
public class UploadAvatarBean {

    private String member_avatar;

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }
}
