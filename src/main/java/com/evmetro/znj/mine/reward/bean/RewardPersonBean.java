/*
 * Holds one tipper's uid and avatar URL, the element type of RewardRecordBean's rewardList.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 打赏人
 */
public class RewardPersonBean {

    private int uid;
    private String imgUrl;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
