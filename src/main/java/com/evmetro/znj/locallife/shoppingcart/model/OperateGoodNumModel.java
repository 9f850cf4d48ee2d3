/*
 * Holds one quantity change: the cart item id, product id and requested quantity, together with
 * the picker view that started it, all fixed at construction. Because the model keeps the view
 * itself, the view stays reachable for as long as the model does.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;

/**
 * 一次修改购物车商品数量的请求, 成功后更新 target 显示的数量
 */
public class OperateGoodNumModel {
    private final int cartItemId;
    private final int productId;
    private final int requestNum;
    private final NumberPickView target;

    public OperateGoodNumModel(int cartItemId, int productId, int requestNum, NumberPickView target) {
        this.cartItemId = cartItemId;
        this.productId = productId;
        this.requestNum = requestNum;
        this.target = target;
    }

    public int getCartItemId() {
        return cartItemId;
    }

    public int getProductId() {
        return productId;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public NumberPickView getTarget() {
        return target;
    }
}
