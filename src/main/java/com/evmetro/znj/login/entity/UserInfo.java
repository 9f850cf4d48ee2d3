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

    public UserInfo() {
    }

    public UserInfo(DbUserInfo dbUserInfo) {
        if (dbUserInfo != null) {
            uid = dbUserInfo.getUid();
            phone = dbUserInfo.getPhone();
            nickName = dbUserInfo.getNickName();
            headImg = dbUserInfo.getHeadimg();
            hasSetPaypassword = dbUserInfo.getHasSetPaypassword();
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
}
