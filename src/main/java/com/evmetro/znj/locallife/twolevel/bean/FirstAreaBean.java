/*
 * Adds an isReturn flag to the base ad entry; it reads 0 when never set.
 */
package com.evmetro.znj.locallife.twolevel.bean;

import com.evmetro.znj.advert.model.BaseAdBean;

/**
 * 商品列表所属一级小区的广告入口: isReturn 为 1 时显示跳转按钮
 */
public class FirstAreaBean extends BaseAdBean {
    private int isReturn;

    public int getIsReturn() {
        return isReturn;
    }
}
