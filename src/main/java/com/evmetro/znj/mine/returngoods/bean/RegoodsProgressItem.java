/*
 * One step in a return's progress list. Unlike the String times on RegoodsProgressBean, createTime
 * is a raw long.
 */
package com.evmetro.znj.mine.returngoods.bean;

/**
 * 退货进度的一步: 经办人、说明和时间
 */
public class RegoodsProgressItem {
    private String operationName;
    private String reason;
    private long createTime;

    public String getOperationName() {
        return operationName;
    }

    public String getReason() {
        return reason;
    }

    public long getCreateTime() {
        return createTime;
    }
}
