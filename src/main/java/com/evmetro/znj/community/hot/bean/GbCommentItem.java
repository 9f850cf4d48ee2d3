/*
 * Serializable data holder for one comment: id, author, avatar, anonymous flag, medal level, time,
 * content, deletion status and attached images, with plain getters and setters.
 */
package com.evmetro.znj.community.hot.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帖子的回复(楼中楼)
 */
public class GbCommentItem implements Serializable {
    /**
     * commentId is a String while uid is an int, so comment ids are compared as text.
     */
    private String commentId;
    private int uid;
    private String userName;
    private String imgUrl;//头像
    /**
     * Only stored as an int flag; nothing here hides userName or imgUrl when it is set.
     */
    private int anonymous;//1匿名
    private int medalLevel;
    private String createTime;
    private String content;
    private int status;//1本人删除 2管理员删除
    private ArrayList<GbCommentImgItem> bcImgList;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }

    /**
     * Stores the given list object itself, so a caller who changes that list later changes this
     * comment's images.
     */
    public void setBcImgList(ArrayList<GbCommentImgItem> bcImgList) {
        this.bcImgList = bcImgList;
    }

}
