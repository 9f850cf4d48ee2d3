/*
 * A deserialized message-center summary. For each of the four categories it holds an int unread
 * flag and the latest MsgBean, and the push and trade categories also hold an unread count. Of the
 * outer fields, only hasAttention has a setter, so the follow category's flag is the only one
 * client code can change after parsing.
 */
package com.evmetro.znj.locallife.message;

/**
 * 消息中心首页：系统推送、论坛、关注、交易四类的未读状态与最新一条
 */
public class MsgIndexBean {

    private int hasPush;
    private int pushNotReadNum;
    private MsgBean push;
    private int hasSq;
    /**
     * The forum and follow categories carry no unread count, only the int flag.
     */
    private MsgBean sqSqMessage;
    private int hasAttention;
    private MsgBean attentionSqMessage;
    private int hasBuy;
    private int buyNotReadNum;
    private MsgBean buySqMessage;

    public int getHasPush() {
        return hasPush;
    }

    public int getPushNotReadNum() {
        return pushNotReadNum;
    }

    public MsgBean getPush() {
        return push;
    }

    public int getHasSq() {
        return hasSq;
    }

    public MsgBean getSqSqMessage() {
        return sqSqMessage;
    }

    public int getHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(int hasAttention) {
        this.hasAttention = hasAttention;
    }

    public MsgBean getAttentionSqMessage() {
        return attentionSqMessage;
    }

    public int getHasBuy() {
        return hasBuy;
    }

    public int getBuyNotReadNum() {
        return buyNotReadNum;
    }

    public MsgBean getBuySqMessage() {
        return buySqMessage;
    }

    /**
     * The latest message of a category, also used as the row type of MessageListActivity;
     * createTime is a long that is passed to TimeUtils.formatTime there.
     */
    public static class MsgBean {

        private String content;
        private long createTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
