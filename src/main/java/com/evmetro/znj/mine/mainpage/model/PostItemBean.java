/*
 * One post in a profile's post list, with the author, forum, text, images and counters; every
 * field can be read through a getter and written through a setter.
 */
package com.evmetro.znj.mine.mainpage.model;

import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import java.util.List;

/**
 * 我的帖子（社区/电台）
 */
public class PostItemBean {

    /**
     * The post's own id; forumId is the forum it belongs to.
     */
    private int id;
    private int forumId;
    private String imgUrl;
    private String userName;
    /**
     * A String, like userLevel in the follow and fans rows.
     */
    private String medalLevel;
    /**
     * A String, as in ReplyItemBean, whose createTime the reply rows pass to TimeUtils.formatTime.
     */
    private String createTime;
    private String forumName;
    private String subject;
    private String content;
    /**
     * An int code whose values this class does not interpret.
     */
    private int attribute;
    /**
     * Image items reuse the community forum's GlobalImageItemBean; null when not set.
     */
    private List<GlobalImageItemBean> bcImgList;
    /**
     * Click, comment and reward counts are Strings rather than ints, unlike the numeric counts in
     * MainPageBean, so any arithmetic on them needs parsing first.
     */
    private String clickNum;
    private String commentNum;
    private String rewardNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMedalLevel() {
        return medalLevel;
    }

    public void setMedalLevel(String medalLevel) {
        this.medalLevel = medalLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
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

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public List<GlobalImageItemBean> getBcImgList() {
        return bcImgList;
    }

    public void setBcImgList(List<GlobalImageItemBean> bcImgList) {
        this.bcImgList = bcImgList;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }
}
