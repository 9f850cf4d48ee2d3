/*
 * Data for the head of a forum's home page: description, images, counts, pinned posts, follow
 * state and an optional link target, on top of ForumBaseBean's id and browse requirements.
 * ForumPresenter.getData receives it from the home-data request and hands it to
 * setUpForumInfoAndTopPost. The inherited writeToParcel writes only the base fields, so the fields
 * declared here are lost when this object is parceled.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import java.util.List;

/**
 * 论坛版块详情(版块首页头部)
 */
public class ForumDetailBaseInfoBean extends ForumBaseBean {
    private String name;
    private String description;
    private String logo;
    private String imgUrl;//顶部背景图
    private int subjectNum;
    private int replyNum;
    private int todayPostNum;
    /**
     * The only field here with a getter and no setter.
     */
    private List<ForumDetailPostItemBean> topPostList;//置顶帖
    private int isCollect;//1已关注
    private String collectedid;
    private String areaId;
    private AdInfo linkObj;//版块是外链时的跳转

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public void setSubjectNum(int subjectNum) {
        this.subjectNum = subjectNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getTodayPostNum() {
        return todayPostNum;
    }

    public void setTodayPostNum(int todayPostNum) {
        this.todayPostNum = todayPostNum;
    }

    public List<ForumDetailPostItemBean> getTopPostList() {
        return topPostList;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public AdInfo getLinkObj() {
        return linkObj;
    }

    public void setLinkObj(AdInfo linkObj) {
        this.linkObj = linkObj;
    }

}
