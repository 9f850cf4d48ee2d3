/*
 * Holds one comment on a news article together with its replies. commentList nests more
 * NewsCommentItem objects, so a comment and its sub-comments share one type. Server fields sit
 * beside two list-only fields, viewType and allShow, which an adapter can read and set while
 * showing the item. The class stores values only through getters and setters and converts nothing.
 */
package com.evmetro.znj.news.model;

import java.util.List;

/**
 * 资讯评论
 */
public class NewsCommentItem {
    private String commentId;//评论id
    private String parentId;//父评论id
    private String uid;
    private String userName;
    private String imgUrl;//头像
    /**
     * Stays 0 when never set.
     */
    private int medalLevel;
    /**
     * Kept as the string received; no parsing happens in this class.
     */
    private String createTime;
    private String content;
    private int subCommentSize;//子评论总数
    /**
     * Has no initializer, so getCommentList can return null as well as an empty list.
     */
    private List<NewsCommentItem> commentList;//子评论(最多展示几条)
    /**
     * Stays 0 until setViewType is called.
     */
    private int viewType;//本地用: 列表item类型
    private boolean allShow;//本地用: 子评论是否已全部展开

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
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

    public int getSubCommentSize() {
        return subCommentSize;
    }

    public List<NewsCommentItem> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<NewsCommentItem> commentList) {
        this.commentList = commentList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isAllShow() {
        return allShow;
    }

    public void setAllShow(boolean allShow) {
        this.allShow = allShow;
    }

}
