package com.evmetro.znj.community.hot.bean;

import java.io.Serializable;

/**
 * 评论图片
 */
public class GbCommentImgItem implements Serializable {
    private String imgUrl;
    private String width;
    private String height;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

}
