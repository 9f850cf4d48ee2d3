/*
 * One discussion post; DiscussAdapter shows its title and nickname and formats createTime as
 * "yyyy-MM-dd HH:mm".
 */
package com.evmetro.znj.locallife.productdetail.entity;

/**
 * 商品讨论区的一个帖子
 */
public class DiscussInfo {
    private int postId;
    private String title;
    private String nickName;
    private String headImgUrl;
    private long createTime;
    private int commentCount;

    public int getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

}
