/*
 * Holds one display string with no checking; it stays null until setDisplay is called.
 */
package com.evmetro.znj.locallife.bianmin.model;

/**
 * 话费充值页的提示语（参数 HUA_FEI/hint）
 */
public class MobileHintBean {

    private String display;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
