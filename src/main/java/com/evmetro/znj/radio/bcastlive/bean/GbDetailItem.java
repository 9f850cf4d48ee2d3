/*
 * Carries a column's detail, with every value kept as a string: ids, names, logo, description,
 * stream url, live flag, schedule times, a current date and the user's collect state. It is
 * Serializable, so a whole item can travel as an intent extra, as it does when the info page
 * opens. Callers convert ids and flags themselves when they need numbers.
 */
package com.evmetro.znj.radio.bcastlive.bean;

import java.io.Serializable;

/**
 * 广播专栏详情（bcForum/findById）
 */
public class GbDetailItem implements Serializable {

    /**
     * The forum id is a string here but an int in AllHearInfo, so callers convert between the two.
     */
    private String forumId;
    private String programId;
    private String name;
    private String fmName;
    private String programLogo;
    private String userName;
    private String description;
    private String url;
    /**
     * The live flag is kept as text, and its values are not checked here.
     */
    private String isLive;
    private String startTime;
    private String endTime;
    /**
     * currDate has a getter but no setter, so only code that writes the field directly can fill
     * it.
     */
    private String currDate;
    /**
     * isCollect and collectedid are stored as given, and nothing here keeps the two consistent.
     */
    private String isCollect;
    private String collectedid;

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFmName() {
        return fmName;
    }

    public void setFmName(String fmName) {
        this.fmName = fmName;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsLive() {
        return isLive;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCurrDate() {
        return currDate;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getCollectedid() {
        return collectedid;
    }

    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }
}
