/*
 * Holds one exchangeable good's detail: id, name, stock, image list, cat food cost, price text,
 * end time, description, a cat food count and the server time, all through plain accessors.
 */
package com.evmetro.znj.mine.reward.bean;

import java.util.List;

/**
 * 兑换商品详情
 */
public class ConvertDetailBean {

    private int exchangeId;
    private String name;
    private int stock;
    /**
     * There is no setter for this list, and getImgUrlList returns the stored list itself rather
     * than a copy.
     */
    private List<String> imgUrlList;
    private int catFood;
    /**
     * Price is kept as text, while catFood is an int amount.
     */
    private String price;
    /**
     * endTime is a long and serverTime is a String, so comparing them needs a conversion first.
     */
    private long endTime;
    private String detail;
    private int catFoodCount;
    private String serverTime;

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

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public int getCatFood() {
        return catFood;
    }

    public void setCatFood(int catFood) {
        this.catFood = catFood;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getCatFoodCount() {
        return catFoodCount;
    }

    public void setCatFoodCount(int catFoodCount) {
        this.catFoodCount = catFoodCount;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
