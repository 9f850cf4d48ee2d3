/*
 * Plain holder for the trading-success adapter's header: the order id kept as a string and that
 * order's items, both null until set.
 */
package com.evmetro.znj.mine.order.detail;

import com.evmetro.znj.mine.order.OrderItem;

import java.util.List;

/**
 * 交易成功页的头部: 订单和它的商品
 */
public class TradeSuccessHeaderBean {
    private String orderId;
    private List<OrderItem> orderItemList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
