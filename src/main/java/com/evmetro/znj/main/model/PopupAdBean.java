/*
 * Popup ad with an int id and an image URL, on top of the fields that BaseAdBean defines.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 首页弹窗广告(跳转信息见 BaseAdBean)
 */
public class PopupAdBean extends BaseAdBean {
    private int id;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
