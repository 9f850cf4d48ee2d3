/*
 * One conversation row in the private-message list. It holds the other person's uid, name and
 * avatar, the latest message's content and type, the unread count and two time fields. Lists of
 * these are handed to MessageMainContract.View.showContent, and single items are handed to
 * deleteIMessage.
 */
package com.evmetro.znj.locallife.message;

/**
 * 私信会话列表的一项：对方、最后一条消息（type 2 为图片）、未读数
 */
public class IMessageBean {

    /**
     * Kept as a String, unlike the int uids in DraftBean and IMsgDetailItemBean.sender, so
     * matching across them needs a conversion.
     */
    private String friendUid;
    private String friendName;
    private String friendImageUrl;
    private String content;
    private int type;
    private int unReadNum;
    /**
     * A numeric timestamp, passed around as a long; realTime below is a separate string form kept
     * as received.
     */
    private long createTime;
    private String realTime;

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendImageUrl() {
        return friendImageUrl;
    }

    public void setFriendImageUrl(String friendImageUrl) {
        this.friendImageUrl = friendImageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
    }
}
