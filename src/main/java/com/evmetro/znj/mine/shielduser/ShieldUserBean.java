/*
 * Plain data holder for one shielded user: a numeric uid, an avatar image string, a name and a
 * long time value. The avatar has a getter but no setter.
 */
package com.evmetro.znj.mine.shielduser;

/**
 * 被屏蔽的用户
 */
public class ShieldUserBean {

    private int uid;
    private String userImg;
    private String userName;
    private long time;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
