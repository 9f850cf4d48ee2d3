/*
 * Wraps the list of header message items; the list stays null until setMsgList is called.
 */
package com.evmetro.znj.locallife.message;

import java.util.List;

/**
 * 消息中心顶部的四类消息
 */
public class MsgHeaderBean {

    private List<MsgHeaderItemBean> msgList;

    public List<MsgHeaderItemBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MsgHeaderItemBean> msgList) {
        this.msgList = msgList;
    }
}
