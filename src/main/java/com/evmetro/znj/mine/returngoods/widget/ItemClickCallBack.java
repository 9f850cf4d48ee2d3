/*
 * Receives the courier name picked in the detail presenter's courier dialog.
 */
package com.evmetro.znj.mine.returngoods.widget;

/**
 * 选中了一家快递公司
 */
public interface ItemClickCallBack {

    void itemClickCall(String expressName);
}
