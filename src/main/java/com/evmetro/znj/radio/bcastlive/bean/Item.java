/*
 * A mutable bean of five string fields that describe a favourited radio column; each field stays
 * null until its setter runs, and the getters return it unchanged.
 */
package com.evmetro.znj.radio.bcastlive.bean;

/**
 * 收藏电台专栏时存入 itemname 的内容（Gson 序列化）
 */
public class Item {

    /**
     * With Gson, these field names become the JSON keys of the stored item name, so renaming one
     * changes what already-stored items deserialize into.
     */
    private String id;
    private String pname;
    private String mp3;
    private String logo;
    private String subTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setMp3(String mp3) {
        this.mp3 = mp3;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
