/*
 * Only notReadNum has a setter, so client code can adjust the count while hasNotRead stays as
 * received.
 */
package com.evmetro.znj.locallife.message;

/**
 * 是否有未读消息及未读条数
 */
public class HasMessageBean {

    private int hasNotRead;
    private int notReadNum;

    public int getHasNotRead() {
        return hasNotRead;
    }

    public int getNotReadNum() {
        return notReadNum;
    }

    public void setNotReadNum(int notReadNum) {
        this.notReadNum = notReadNum;
    }
}
