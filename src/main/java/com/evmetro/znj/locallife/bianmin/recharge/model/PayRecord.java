/*
 * Group-row data for the payment-record list: an icon resource, price and date strings, and a
 * child list filled through add. It implements Parent so ExpandableRecyclerAdapter can read the
 * children and start with the group collapsed.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录列表的一组：类别图标、金额、日期，展开后为明细
 */
public class PayRecord implements Parent<RecordChild> {

    private int iconResId;
    private String price;
    private String date;
    /**
     * getChildList returns this live list and it is never null, so children added after the
     * adapter is built appear the next time the group expands.
     */
    private final List<RecordChild> childList = new ArrayList<>();

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void add(RecordChild child) {
        childList.add(child);
    }

    @Override
    public List<RecordChild> getChildList() {
        return childList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
