package com.evmetro.znj.community.forum.bean;

import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帖子的评论(楼层)
 */
public class ForumCommentItem implements Serializable {
    private String commentId;
    private int postId;
    private int uid;
    private String userName;
    private String imgUrl;//头像
    private int anonymous;//1匿名
    private int medalLevel;
    private String createTime;
    private String content;
    private int floor;//楼层
    private int status;//1本人删除 2管理员删除
    private ArrayList<GbCommentImgItem> bcImgList;
    private int sonCommentNum;//回复数
    private ArrayList<GbCommentItem> sqCommentList;//回复

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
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

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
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

    public void setBcImgList(ArrayList<GbCommentImgItem> bcImgList) {
        this.bcImgList = bcImgList;
    }

    public int getSonCommentNum() {
        return sonCommentNum;
    }

    public void setSonCommentNum(int sonCommentNum) {
        this.sonCommentNum = sonCommentNum;
    }

    public ArrayList<GbCommentItem> getSqCommentList() {
        return sqCommentList;
    }

    public void setSqCommentList(ArrayList<GbCommentItem> sqCommentList) {
        this.sqCommentList = sqCommentList;
    }

}
