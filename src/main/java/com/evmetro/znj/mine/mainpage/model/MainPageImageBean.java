/*
 * Holds one personal-page background image as an id, a URL and an int flag isBackground. The id
 * has a getter but no setter.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 个人主页背景图
 */
public class MainPageImageBean {

    private String homepageImgId;
    private String imgUrl;
    private int isBackground;

    public String getHomepageImgId() {
        return homepageImgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsBackground() {
        return isBackground;
    }

    public void setIsBackground(int isBackground) {
        this.isBackground = isBackground;
    }
}
