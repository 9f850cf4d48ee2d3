/*
 * Pairs the payment channel parameters with the created order's details, so one object holds both;
 * both fields are fixed at construction.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.mine.recharge.pay.PayParamItem;

/**
 * 下单结果: 订单和支付渠道的参数
 */
public class ResponseCreateOrderItem {
    private PayParamItem payParamItem;
    private ResponseOrderInfo orderInfo;

    public ResponseCreateOrderItem(PayParamItem payParamItem, ResponseOrderInfo orderInfo) {
        this.payParamItem = payParamItem;
        this.orderInfo = orderInfo;
    }

    public PayParamItem getPayParamItem() {
        return payParamItem;
    }

    public ResponseOrderInfo getOrderInfo() {
        return orderInfo;
    }
}
