/*
 * Carries the profile header data: avatar, name, level, motto title, follow counts, background
 * images, and post and comment counts. Only the display text and the follow flag have setters.
 */
package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/**
 * 个人主页的用户信息
 */
public class MainPageBean {

    private String headimg;
    private String userName;
    private String userLevel;
    /**
     * attentNum and beAttentNum have no setters, so these counts only change when a new bean
     * arrives.
     */
    private int attentNum;
    private int beAttentNum;
    private String title;
    private int isClose;
    /**
     * The only int field with a setter, so the follow state can be flipped in place without
     * fetching a new bean.
     */
    private int hasAttention;
    private List<MainPageImageBean> homepageImgList;
    /**
     * Post and comment counts come in two groups under the bc and sq prefixes; none has a setter.
     */
    private int bcPostNum;
    private int bcCommentNum;
    private int sqPostNum;
    private int sqCommentNum;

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

    public int getAttentNum() {
        return attentNum;
    }

    public int getBeAttentNum() {
        return beAttentNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsClose() {
        return isClose;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public List<MainPageImageBean> getHomepageImgList() {
        return homepageImgList;
    }

    public int getBcPostNum() {
        return bcPostNum;
    }

    public int getBcCommentNum() {
        return bcCommentNum;
    }

    public int getSqPostNum() {
        return sqPostNum;
    }

    public int getSqCommentNum() {
        return sqCommentNum;
    }

}
