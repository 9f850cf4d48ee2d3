/*
 * Holds one product review with its rating, text, images and shop reply, plus a follow-up review
 * with its own date, images and shop reply. Image fields are stored as a single delimited string
 * and split into a list by Util.parserStr on every read.
 */
package com.evmetro.znj.mine.order.commment.entity;

import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 一条商品评价: 星级、内容和图片, 商家回复, 追加评价
 */
public class CommentInfo {
    private int id;
    private String goodImg;
    private String goodName;
    private int commentRank;
    private String content;
    private String imgUrl;
    /**
     * createTime is a long that the comment list formats with TimeUtils, while the follow-up date
     * is already text.
     */
    private long createTime;
    private String shopComment;
    private String userComment1;
    private String userComment1Date;
    private String appendImgUrl;
    private String shopComment1;

    public int getId() {
        return id;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public int getCommentRank() {
        return commentRank;
    }

    public String getContent() {
        return content;
    }

    /**
     * 评价的图片 (imgUrl 以逗号分隔)
     */
    public List<String> getImgUrls() {
        // The string is parsed on every call rather than once, so callers that need the list
        // repeatedly should keep the result.
        return Util.parserStr(imgUrl);
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getShopComment() {
        return shopComment;
    }

    /**
     * 追加的评价
     */
    public String getUserComment1() {
        return userComment1;
    }

    public String getUserComment1Date() {
        return userComment1Date;
    }

    public List<String> getAppendImgUrls() {
        // Same parsing as getImgUrls, applied to the follow-up review's images.
        return Util.parserStr(appendImgUrl);
    }

    /**
     * 商家对追加评价的回复
     */
    public String getShopComment1() {
        return shopComment1;
    }
}
