/*
 * Holds the logo, pname and subTitle of a favourite radio programme as plain fields with getters
 * and setters. No value is checked, and each stays null until it is set.
 */
package com.evmetro.znj.mine.collect.bean;

/**
 * 收藏的电台节目（itemname 字段中的 json）
 */
public class CollectFMCartItem {

    private String logo;
    private String pname;
    private String subTitle;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
