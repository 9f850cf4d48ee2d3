/*
 * Holds one entry of the top-right pop-up menu: its label, a drawable resource id and an
 * unread-message count, set once through the constructor and read through getters.
 */
package com.evmetro.znj.news.widget;

/**
 * 右上角弹出菜单的一项
 */
public class MenuInfo {
    private String menuName;
    private int drawableId;
    private int unReadMsgNum;

    public String getMenuName() {
        return menuName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getUnReadMsgNum() {
        return unReadMsgNum;
    }

    /**
     * Leaves the name null and both numbers zero; with no setters, such an instance keeps those
     * defaults.
     */
    public MenuInfo() {
    }

    public MenuInfo(String menuName, int drawableId, int unReadMsgNum) {
        this.menuName = menuName;
        this.drawableId = drawableId;
        this.unReadMsgNum = unReadMsgNum;
    }

}
