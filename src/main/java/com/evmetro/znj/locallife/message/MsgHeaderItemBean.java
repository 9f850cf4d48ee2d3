/*
 * A plain data holder for one header category. hasUnRead is an int flag kept apart from the count,
 * and createTime is a string, unlike the long in MsgIndexBean.MsgBean. Every field has both a
 * getter and a setter.
 */
package com.evmetro.znj.locallife.message;

/**
 * 消息中心顶部一类消息：是否有未读、未读数、最新一条内容与时间
 */
public class MsgHeaderItemBean {

    private int hasUnRead;
    private int notReadNum;
    private String content;
    private String createTime;

    public int getHasUnRead() {
        return hasUnRead;
    }

    public void setHasUnRead(int hasUnRead) {
        this.hasUnRead = hasUnRead;
    }

    public int getNotReadNum() {
        return notReadNum;
    }

    public void setNotReadNum(int notReadNum) {
        this.notReadNum = notReadNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
