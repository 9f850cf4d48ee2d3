/*
 * Program or board entry with id, name, description, logo, host name and a live-status int. Every
 * field has a getter and setter.
 */
package com.evmetro.znj.main.model;

/**
 * 电台节目(板块)
 */
public class GbForumInfo {
    private int forumId;
    private String name;
    private String description;
    private String programLogo;
    private String userName;//主持人
    private int isLive;//按位: 直播状态

    public int getForumId() {
        return forumId;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the raw int; callers test the bits themselves.
     */
    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

}
