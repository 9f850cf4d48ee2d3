/*
 * Holds the id of the new favorite from an add-to-favorites reply, as a string with a getter and
 * setter.
 */
package com.evmetro.znj.main.model;

/**
 * 添加收藏的返回
 */
public class AddCollectedResp {
    private String collectedid;//收藏id

    public String getCollectedid() {
        return collectedid;
    }

    public void setCollectedid(String collectedid) {
        this.collectedid = collectedid;
    }

}
