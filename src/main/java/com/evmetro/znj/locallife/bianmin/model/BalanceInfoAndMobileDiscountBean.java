/*
 * Bundles three separately fetched results, the balance, the discount and the hint, into one
 * object so that a single value can carry everything the top-up page needs. Each field is null
 * until its setter runs.
 */
package com.evmetro.znj.locallife.bianmin.model;

import com.evmetro.znj.mine.balance.entity.BalanceInfo;

/**
 * 话费充值页：余额、充值折扣、提示语
 */
public class BalanceInfoAndMobileDiscountBean {

    private BalanceInfo balanceInfo;
    private MobileDiscountBean mobileDiscountBean;
    private MobileHintBean mobileHintBean;

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public MobileDiscountBean getMobileDiscountBean() {
        return mobileDiscountBean;
    }

    public void setMobileDiscountBean(MobileDiscountBean mobileDiscountBean) {
        this.mobileDiscountBean = mobileDiscountBean;
    }

    public MobileHintBean getMobileHintBean() {
        return mobileHintBean;
    }

    public void setMobileHintBean(MobileHintBean mobileHintBean) {
        this.mobileHintBean = mobileHintBean;
    }
}
