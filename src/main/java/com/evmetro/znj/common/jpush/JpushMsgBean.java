/*
 * A plain holder for one push message: its title, alert text and extra payload string, with
 * getters and setters only.
 */
package com.evmetro.znj.common.jpush;

/**
 * 推送消息: 标题、提示文字和附带的跳转内容(JSON, 见 {@link PushItem})
 */
public class JpushMsgBean {

    private String title;
    private String alert;
    /**
     * Kept as raw text; this class does not parse it.
     */
    private String extraMsg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }
}
