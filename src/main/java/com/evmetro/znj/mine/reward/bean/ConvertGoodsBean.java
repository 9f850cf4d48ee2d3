/*
 * Describes one good in the exchange list: its id, name, image URL, cat food cost, price text and
 * stock. LpConvertAdapter reads the name, image and cost.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 可用猫粮兑换的商品
 */
public class ConvertGoodsBean {

    private int exchangeId;
    private String name;
    private String imgUrl;
    /**
     * Cost in cat food, displayed through the lp_convert_cat_food_num format.
     */
    private int catFood;
    private String price;
    private int stock;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
