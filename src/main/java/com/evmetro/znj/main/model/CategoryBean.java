/*
 * Category entry with an id, a name, an image URL and badge text. As a BaseAdBean subclass, it
 * also carries the fields that base class defines.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 本地生活首页的分类(六宫格下的分类页)
 */
public class CategoryBean extends BaseAdBean {
    /**
     * The id is held as a string rather than a number.
     */
    private String id;
    private String name;
    private String imgUrl;
    private String attribute;//角标文字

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

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
