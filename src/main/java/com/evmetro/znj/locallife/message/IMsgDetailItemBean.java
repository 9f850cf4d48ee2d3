/*
 * One message in a private-message history as delivered, plus a showTime flag with a setter for
 * marking whether its time label is shown. All fields except sender can be set.
 */
package com.evmetro.znj.locallife.message;

/**
 * 一条私信：sender 发送人 uid，type 1 文字、2 图片（content 为图片地址）
 */
public class IMsgDetailItemBean {

    private int id;
    /**
     * Only a getter exists, so the sender uid stays as delivered.
     */
    private int sender;
    private int type;
    private String content;
    /**
     * Both createTime and realTime are strings here, unlike the long createTime in IMessageBean
     * and MsgIndexBean.MsgBean.
     */
    private String createTime;
    private String realTime;
    private boolean showTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSender() {
        return sender;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
