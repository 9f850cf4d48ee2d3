/*
 * A deserialized private-message history. It holds the current side's uid and avatar, the other
 * person's uid, name and avatar, a server time string and the list of messages. It is passed whole
 * to IMessageDetailContract.View.showContent, along with the isSend and scrollTop flags.
 */
package com.evmetro.znj.locallife.message;

import java.util.List;

/**
 * 与某人的私信记录：双方信息与消息列表，dateline 为服务器时间
 */
public class IMsgDetailBean {

    private String uid;
    private String imageUrl;
    private String friendUid;
    private String friendName;
    private String friendImageUrl;
    /**
     * Only a getter exists, so the server time stays exactly as received.
     */
    private String dateline;
    /**
     * Items keep the order they were delivered in; whether they are older records or the newest
     * page is told apart by the scrollTop flag passed next to this bean.
     */
    private List<IMsgDetailItemBean> messageList;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * imageUrl has no setter, unlike the friend fields.
     */
    public String getImageUrl() {
        return imageUrl;
    }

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

    public String getDateline() {
        return dateline;
    }

    public List<IMsgDetailItemBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<IMsgDetailItemBean> messageList) {
        this.messageList = messageList;
    }
}
