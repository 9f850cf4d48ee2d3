/*
 * Describes a favourite radio station: on top of the inherited collect_id it carries itemid,
 * itemname and an attached programme object.
 */
package com.evmetro.znj.mine.collect.bean;

/**
 * 收藏的电台
 */
public class CollectFMItem extends CollectItem {

    private String itemid;
    private String itemname;
    /**
     * Only fmCartItem has a setter. Nothing in this class assigns itemid or itemname, and
     * fmCartItem stays null until setFmCartItem is called.
     */
    private CollectFMCartItem fmCartItem;

    public String getItemid() {
        return itemid;
    }

    public String getItemname() {
        return itemname;
    }

    public CollectFMCartItem getFmCartItem() {
        return fmCartItem;
    }

    public void setFmCartItem(CollectFMCartItem fmCartItem) {
        this.fmCartItem = fmCartItem;
    }
}
