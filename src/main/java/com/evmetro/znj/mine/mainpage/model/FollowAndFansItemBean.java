/*
 * Data for one row of the follow or fans lists. Every field has a setter except the mutual-follow
 * flag, which has only a getter.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 关注/粉丝列表的一项
 */
public class FollowAndFansItemBean {

    /**
     * MyFansAdapter compares this with the logged-in uid to hide the button on the user's own
     * entry.
     */
    private int userId;
    private String headimg;
    private String userName;
    private String userLevel;
    private String title;
    /**
     * MyFansAdapter reads 0 as not following back and any other value as mutual.
     */
    private int hasAttenEachOther;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHasAttenEachOther() {
        return hasAttenEachOther;
    }

}
