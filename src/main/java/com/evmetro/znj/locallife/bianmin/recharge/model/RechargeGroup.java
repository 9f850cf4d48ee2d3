/*
 * Holds a group's id, a separate groupId, its name and the isSystem flag. isSystem has no setter
 * and defaults to 0, which the group list treats as editable.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

/**
 * 缴费分组；isSystem 为 1 的是系统默认分组，不能修改删除
 */
public class RechargeGroup {

    private String id;
    private String groupId;
    private String name;
    private int isSystem;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsSystem() {
        return isSystem;
    }

}
