/*
 * A plain data holder for one forum board on top of ForumBaseBean: name, logo, name color,
 * description and three activity counts, with a getter and setter for each field.
 */
package com.evmetro.znj.community.follow.bean;

import com.evmetro.znj.community.forum.bean.ForumBaseBean;

/**
 * 论坛版块(模块下的子项, 关注的版块)
 */
public class ForumModuleChildItem extends ForumBaseBean {
    private String name;
    private String logo;
    /**
     * Kept as text; turning it into a color is up to the code that reads it.
     */
    private String color;//名称颜色 #rrggbb
    private String description;
    /**
     * The three counts are plain ints, so they read 0 until set.
     */
    private int replyNum;
    private int subjectNum;
    private int todayPostNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getSubjectNum() {
        return subjectNum;
    }

    public void setSubjectNum(int subjectNum) {
        this.subjectNum = subjectNum;
    }

    public int getTodayPostNum() {
        return todayPostNum;
    }

    public void setTodayPostNum(int todayPostNum) {
        this.todayPostNum = todayPostNum;
    }

}
