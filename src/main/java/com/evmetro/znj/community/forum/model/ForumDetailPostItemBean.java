/*
 * One entry of a forum post list: author, time, forum, subject, content, display flags, counters
 * and attached images. ForumPresenter.loadPostList passes lists of these to the child list views.
 * Yes/no values use mixed types: anonymous and isRec are ints, while seeLevel and isReward are
 * Strings holding "1". As with ForumDetailBaseInfoBean, only the ForumBaseBean fields survive the
 * inherited writeToParcel.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import java.util.List;

/**
 * 论坛帖子列表项
 */
public class ForumDetailPostItemBean extends ForumBaseBean {
    private int uid;
    private String userName;
    private String imgUrl;//头像
    private int anonymous;//1匿名
    private int medalLevel;
    private String createTime;
    private int forumId;
    private String forumName;
    private String subject;
    private String content;
    private String color;//标题颜色
    private String seeLevel;//"1"有查看权限
    private String videoUrl;
    private int isVideo;
    private int attribute;//1精 2热 3新 4荐
    private int isRec;//0不推荐
    private int topType;//置顶类型
    /**
     * commentNum and rewardNum are kept as Strings, so they must be parsed before any arithmetic
     * or numeric comparison.
     */
    private String commentNum;
    private String rewardNum;
    private String isReward;//"1"已打赏
    private List<GlobalImageItemBean> bcImgList;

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

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSeeLevel() {
        return seeLevel;
    }

    public void setSeeLevel(String seeLevel) {
        this.seeLevel = seeLevel;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * isVideo, topType and isReward, like bcImgList's neighbours above, are only partly settable:
     * these three have getters and no setters.
     */
    public int getIsVideo() {
        return isVideo;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public int getIsRec() {
        return isRec;
    }

    public void setIsRec(int isRec) {
        this.isRec = isRec;
    }

    public int getTopType() {
        return topType;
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

    public String getIsReward() {
        return isReward;
    }

    public List<GlobalImageItemBean> getBcImgList() {
        return bcImgList;
    }

    public void setBcImgList(List<GlobalImageItemBean> bcImgList) {
        this.bcImgList = bcImgList;
    }

}
