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

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getUnReadMsgNum() {
        return unReadMsgNum;
    }

    public void setUnReadMsgNum(int unReadMsgNum) {
        this.unReadMsgNum = unReadMsgNum;
    }

    public MenuInfo() {
    }

    public MenuInfo(String menuName, int drawableId, int unReadMsgNum) {
        this.menuName = menuName;
        this.drawableId = drawableId;
        this.unReadMsgNum = unReadMsgNum;
    }

}
