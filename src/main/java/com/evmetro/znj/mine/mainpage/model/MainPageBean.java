package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/**
 * 个人主页的用户信息
 */
public class MainPageBean {

    private String headimg;
    private String userName;
    private String userLevel;
    private int attentNum;
    private int beAttentNum;
    private String title;
    private int isClose;
    private int hasAttention;
    private List<MainPageImageBean> homepageImgList;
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

    public void setAttentNum(int attentNum) {
        this.attentNum = attentNum;
    }

    public int getBeAttentNum() {
        return beAttentNum;
    }

    public void setBeAttentNum(int beAttentNum) {
        this.beAttentNum = beAttentNum;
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

    public void setIsClose(int isClose) {
        this.isClose = isClose;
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

    public void setHomepageImgList(List<MainPageImageBean> homepageImgList) {
        this.homepageImgList = homepageImgList;
    }

    public int getBcPostNum() {
        return bcPostNum;
    }

    public void setBcPostNum(int bcPostNum) {
        this.bcPostNum = bcPostNum;
    }

    public int getBcCommentNum() {
        return bcCommentNum;
    }

    public void setBcCommentNum(int bcCommentNum) {
        this.bcCommentNum = bcCommentNum;
    }

    public int getSqPostNum() {
        return sqPostNum;
    }

    public void setSqPostNum(int sqPostNum) {
        this.sqPostNum = sqPostNum;
    }

    public int getSqCommentNum() {
        return sqCommentNum;
    }

    public void setSqCommentNum(int sqCommentNum) {
        this.sqCommentNum = sqCommentNum;
    }
}
