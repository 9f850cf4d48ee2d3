/*
 * Groups unread-message state with the cart item count so both can be passed together. Until they
 * are set, the message bean is null and the count is 0.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.locallife.message.HasMessageBean;

/**
 * 未读消息和购物车数量
 */
public class QianDaoAndHasMessageModel {
    private HasMessageBean hasMessageBean;
    private int productNumInCart;

    public HasMessageBean getHasMessageBean() {
        return hasMessageBean;
    }

    public void setHasMessageBean(HasMessageBean hasMessageBean) {
        this.hasMessageBean = hasMessageBean;
    }

    public int getProductNumInCart() {
        return productNumInCart;
    }

    public void setProductNumInCart(int productNumInCart) {
        this.productNumInCart = productNumInCart;
    }

}
