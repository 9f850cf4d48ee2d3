/*
 * Holds the two product lists shown above a shop's home page, hot and new; both stay null until
 * set, so readers must handle a null list.
 */
package com.evmetro.znj.locallife.shop;

import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;

import java.util.List;

/**
 * 店铺首页的头部: 推荐商品和新品
 */
public class ShopHomeHeader {
    private List<ProductInfo> hotList;
    private List<ProductInfo> newList;

    public List<ProductInfo> getHotList() {
        return hotList;
    }

    public void setHotList(List<ProductInfo> hotList) {
        this.hotList = hotList;
    }

    public List<ProductInfo> getNewList() {
        return newList;
    }

    public void setNewList(List<ProductInfo> newList) {
        this.newList = newList;
    }
}
