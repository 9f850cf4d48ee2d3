/*
 * Carries the cat food count shown in the exchange page header; LpConvertPresenter fills it from
 * the count response.
 */
package com.evmetro.znj.mine.reward.bean;

/**
 * 兑换页头部：可用猫粮数
 */
public class LpConvertHeadBean {

    private int catFoodCount;

    public int getCatFoodCount() {
        return catFoodCount;
    }

    public void setCatFoodCount(int catFoodCount) {
        this.catFoodCount = catFoodCount;
    }
}
