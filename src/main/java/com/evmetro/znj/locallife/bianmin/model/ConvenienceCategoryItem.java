/*
 * Adds a display title and image URL to BaseAdBean; every other field an item carries comes from
 * that superclass.
 */
package com.evmetro.znj.locallife.bianmin.model;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 一项便民服务（按广告方式跳转）
 */
public class ConvenienceCategoryItem extends BaseAdBean {

    private String title;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
