/*
 * One past exchange: good id, name, image URL, cat food spent and creation time, read by
 * ConvertRecordAdapter for each row.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 兑换记录
 */
public class ConvertRecordBean {

    private int exchangeId;
    private String name;
    private String imgUrl;
    private int catFood;
    /**
     * Kept as a String; the adapter passes it to TimeUtils.formatTime instead of parsing it here.
     */
    private String createTime;

    public int getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getCatFood() {
        return catFood;
    }

    public void setCatFood(int catFood) {
        this.catFood = catFood;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
