/*
 * A wrapper around the list of IMessageBean conversation rows in a server reply.
 */
package com.evmetro.znj.locallife.message;

import java.util.List;

/**
 * 私信会话列表
 */
public class IMsgSuperBean {

    private List<IMessageBean> messageList;

    public List<IMessageBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<IMessageBean> messageList) {
        this.messageList = messageList;
    }
}
