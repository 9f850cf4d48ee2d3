/*
 * Plain data holder for one card entry: ids, author name and image URL, text content, a pinned
 * flag, type, video URL, creation time and a list of attached images, with a getter and setter per
 * field and no logic.
 */
package com.evmetro.znj.community.hot.bean;

import java.util.List;

/**
 * 电台直播间的帖子
 */
public class GbCardItem {
    private int id;
    private int postId;
    private int uid;
    private String userName;
    private String imgUrl;
    private String content;
    private String isTop;//"1"置顶
    /**
     * type and createTime are kept as strings, and nothing here parses or validates them.
     */
    private String type;
    private String videoUrl;
    private String createTime;
    /**
     * Null until set. The getter returns this same list object, so a caller's changes to it alter
     * this item.
     */
    private List<GbCommentImgItem> bcImgList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }

    public void setBcImgList(List<GbCommentImgItem> bcImgList) {
        this.bcImgList = bcImgList;
    }

}
