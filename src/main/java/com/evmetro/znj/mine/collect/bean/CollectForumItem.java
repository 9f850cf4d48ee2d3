/*
 * Describes a favourite forum post as plain fields with getters and setters. Besides the inherited
 * collect_id, it keeps the post's id, subject, author name, creation time, click count and comment
 * count.
 */
package com.evmetro.znj.mine.collect.bean;

/**
 * 收藏的帖子
 */
public class CollectForumItem extends CollectItem {

    private String id;
    /**
     * A primitive int, so it reads 0 when never set, unlike the String fields, which read null.
     */
    private int attribute;
    private String subject;
    private String userName;
    private String createTime;
    /**
     * The click and comment counts are kept as Strings, so callers can show them directly but must
     * parse them before doing any arithmetic.
     */
    private String clickNum;
    private String commentNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }
}
