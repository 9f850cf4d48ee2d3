/*
 * One user tag with a name, picture, status and link, kept in the tag lists of MainPageModel and
 * EditMyPageModel; every field has a getter and a setter.
 */
package com.evmetro.znj.mine.mainpage.model;

/**
 * 用户标签
 */
public class UserTagBean {

    private String name;
    private String pic;
    private int status;
    private String linkUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
