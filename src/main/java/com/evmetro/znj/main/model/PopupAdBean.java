package com.evmetro.znj.main.model;

/**
 * 首页弹窗广告
 */
public class PopupAdBean {
    private int id;
    private String imgUrl;
    private int linkModid;//跳转模块id, 0不跳转
    private String linkUrl;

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

    public int getLinkModid() {
        return linkModid;
    }

    public void setLinkModid(int linkModid) {
        this.linkModid = linkModid;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
