/*
 * Plain data holder for one broadcast post, with ids, author data, text, program and media links,
 * times, counters, flags and two lists. Every getter returns the stored value unchanged and every
 * setter overwrites it; no field is checked or converted, so numbers default to 0 and strings and
 * lists to null until set.
 */
package com.evmetro.znj.radio.hear.model;

import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import java.util.List;

/**
 * 广播帖子（回听节目）详情（bcPost/findById）
 */
public class PostDetailInfo {

    /**
     * id and postId are kept as separate values; nothing in this class relates one to the other.
     */
    private int id;
    private int postId;
    private int forumId;
    private int type;
    private int uid;
    private String userName;
    private String imgUrl;
    private int medalLevel;
    private String subject;
    private String content;
    private String color;
    private String fmName;
    private String programLogo;
    private String url;
    private String videoUrl;
    private String videoImg;
    private String startTime;
    private String endTime;
    /**
     * createTime is a long while startTime and endTime are strings, so the two kinds of time need
     * different handling when shown or compared; nothing here converts between them.
     */
    private long createTime;
    private int clickNum;
    private int commentNum;
    /**
     * isRec and seeLevel are stored as ints and isCollect as a string; the raw values are returned
     * as they are, so callers must compare them with whatever codes the data source uses.
     */
    private int isRec;
    private int seeLevel;
    private String isCollect;
    /**
     * collectedid is a string, unlike the int ids above.
     */
    private String collectedid;
    /**
     * Null until set; the setter stores the given list itself, not a copy.
     */
    private List<GbCommentImgItem> bcImgList;
    /**
     * Has a getter but no setter, so it stays null unless the field is filled directly.
     */
    private List<PostDetailsComment> bcCommentList;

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

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(int medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFmName() {
        return fmName;
    }

    public void setFmName(String fmName) {
        this.fmName = fmName;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsRec() {
        return isRec;
    }

    public void setIsRec(int isRec) {
        this.isRec = isRec;
    }

    public int getSeeLevel() {
        return seeLevel;
    }

    public void setSeeLevel(int seeLevel) {
        this.seeLevel = seeLevel;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }

    public List<GbCommentImgItem> getBcImgList() {
        return bcImgList;
    }

    public void setBcImgList(List<GbCommentImgItem> bcImgList) {
        this.bcImgList = bcImgList;
    }

    /**
     * Returns the stored list itself, which may be null, and changes made through it alter this
     * object.
     */
    public List<PostDetailsComment> getBcCommentList() {
        return bcCommentList;
    }

}
