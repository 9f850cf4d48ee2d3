/*
 * Realm-stored copy of the logged-in user's basic data. cloneUserInfo fills it from a UserInfo,
 * and UserInfo's constructor reads it back through the getters. Only uid, phone, nickname, avatar,
 * the pay-password flag and two forum id lists are kept; the other UserInfo fields are not stored.
 */
package com.evmetro.znj.login.entity;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmObject;

/**
 * 数据库中保存的登录用户信息
 */
public class DbUserInfo extends RealmObject {
    private int uid;
    private String phone;
    private String nickName;
    private String headimg;
    private int hasSetPaypassword;
    private List<Integer> sqForumIdList;
    private List<Integer> forumIdList;

    /**
     * userInfo must be non-null; every field is overwritten.
     */
    public void cloneUserInfo(UserInfo userInfo) {
        uid = userInfo.getUid();
        phone = userInfo.getPhone();
        nickName = userInfo.getNickName();
        headimg = userInfo.getHeadImg();
        hasSetPaypassword = userInfo.getHasSetPaypassword();
        // The lists are copied into new ArrayLists, so later changes to the UserInfo's lists do
        // not reach this object. A null list stays null.
        sqForumIdList = userInfo.getSqForumIdList() == null ? null : new ArrayList<>(userInfo.getSqForumIdList());
        forumIdList = userInfo.getForumIdList() == null ? null : new ArrayList<>(userInfo.getForumIdList());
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

    public String getHeadimg() {
        return headimg;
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
