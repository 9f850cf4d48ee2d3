/*
 * Mutable holder that gathers separately loaded pieces of account data into one object. Each value
 * is stored by its own setter and returned by its getter unchanged, with no checks or copying in
 * between. Fields stay null, or 0 for the cart count, until set, so callers of the object getters
 * must allow for null. The card count is the one exception: it is stored as a bean but read back
 * as an int.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;

/**
 * "我的"页面的数据
 */
public class UserInfoModel {
    /**
     * Stored as the bean and unwrapped only in getCardCountBean; no getter returns the bean
     * itself.
     */
    private CommonCountBean cardCountBean;
    private MedalListBean medalListBean;
    private UserInfo userInfo;
    /**
     * A primitive, so an unset cart count reads as 0 rather than null.
     */
    private int productNumInCart;
    private HasMessageBean hasMessageBean;
    private BalanceInfo balanceInfo;
    private FoodstampCountBean foodstampCountBean;
    private OrderStatisticsNumBean orderStatisticsNumBean;
    /**
     * couponsCount and redEnvelopeCountBean use the same CommonCountBean type as the card count,
     * but they are returned as beans and the caller unwraps them.
     */
    private CommonCountBean couponsCount;
    private CommonCountBean redEnvelopeCountBean;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getProductNumInCart() {
        return productNumInCart;
    }

    public void setProductNumInCart(int productNumInCart) {
        this.productNumInCart = productNumInCart;
    }

    public HasMessageBean getHasMessageBean() {
        return hasMessageBean;
    }

    public void setHasMessageBean(HasMessageBean hasMessageBean) {
        this.hasMessageBean = hasMessageBean;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    public FoodstampCountBean getFoodstampCountBean() {
        return foodstampCountBean;
    }

    public void setFoodstampCountBean(FoodstampCountBean foodstampCountBean) {
        this.foodstampCountBean = foodstampCountBean;
    }

    public OrderStatisticsNumBean getOrderStatisticsNumBean() {
        return orderStatisticsNumBean;
    }

    public void setOrderStatisticsNumBean(OrderStatisticsNumBean orderStatisticsNumBean) {
        this.orderStatisticsNumBean = orderStatisticsNumBean;
    }

    public CommonCountBean getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(CommonCountBean couponsCount) {
        this.couponsCount = couponsCount;
    }

    public CommonCountBean getRedEnvelopeCountBean() {
        return redEnvelopeCountBean;
    }

    public void setRedEnvelopeCountBean(CommonCountBean redEnvelopeCountBean) {
        this.redEnvelopeCountBean = redEnvelopeCountBean;
    }

    /**
     * 未使用的卡券数量
     */
    public int getCardCountBean() {
        // A null bean gives 0 and a bean with count 3 gives 3, so an unloaded card count reads as
        // none.
        return cardCountBean == null ? 0 : cardCountBean.getCount();
    }

    public void setcardCountBean(CommonCountBean cardCountBean) {
        this.cardCountBean = cardCountBean;
    }

    public MedalListBean getMedalListBean() {
        return medalListBean;
    }

    public void setMedalListBea(MedalListBean medalListBean) {
        this.medalListBean = medalListBean;
    }

}
