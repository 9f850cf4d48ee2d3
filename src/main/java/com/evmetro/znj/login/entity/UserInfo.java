/*
 * Holds the logged-in user's profile. The no-arg constructor leaves every field at its default.
 * The DbUserInfo constructor restores only the seven fields that DbUserInfo stores, so medal
 * level, real-name data and the profile fields stay 0 or null. Only nickname and avatar can be
 * changed after construction.
 */
package com.evmetro.znj.login.entity;

import java.util.List;

/**
 * 登录用户的信息
 */
public class UserInfo {
    private int uid;
    private String phone;
    private String nickName;
    private String headImg;
    private int hasSetPaypassword;
    private List<Integer> sqForumIdList;
    private List<Integer> forumIdList;
    private int medalLevel;
    private String fullname;//实名认证的姓名
    private String identityId;//实名认证的证件号, 为空表示未认证
    private String authenticationName;
    private int gender;
    private String birthday;
    private String title;//个性签名
    private String favourite;
    private String education;
    private String income;
    private String job;
    private String ismarried;
    private String hascar;

    public UserInfo() {
    }

    /**
     * A null dbUserInfo yields an all-default object, with uid 0 and null strings.
     */
    public UserInfo(DbUserInfo dbUserInfo) {
        if (dbUserInfo != null) {
            uid = dbUserInfo.getUid();
            phone = dbUserInfo.getPhone();
            nickName = dbUserInfo.getNickName();
            headImg = dbUserInfo.getHeadimg();
            hasSetPaypassword = dbUserInfo.getHasSetPaypassword();
            // The lists are assigned exactly as the DbUserInfo getters return them, without the
            // copy that DbUserInfo.cloneUserInfo makes in the other direction.
            sqForumIdList = dbUserInfo.getSqForumIdList();
            forumIdList = dbUserInfo.getForumIdList();
        }
    }

    public int getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getHasSetPaypassword() {
        return hasSetPaypassword;
    }

    public List<Integer> getSqForumIdList() {
        return sqForumIdList;
    }

    public List<Integer> getForumIdList() {
        return forumIdList;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public String getFullname() {
        return fullname;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getAuthenticationName() {
        return authenticationName;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getTitle() {
        return title;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getEducation() {
        return education;
    }

    public String getIncome() {
        return income;
    }

    public String getJob() {
        return job;
    }

    public String getIsmarried() {
        return ismarried;
    }

    public String getHascar() {
        return hascar;
    }
}
