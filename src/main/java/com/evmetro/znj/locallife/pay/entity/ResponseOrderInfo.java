/*
 * Holds the result of creating an order: the parent order number, the id passed to the bank, the
 * consignee, amount totals as doubles, coupons given with the purchase, the sub-orders and
 * recommended products. Most fields are read-only; only the sub-order list and the recommendation
 * list have setters, so those two can be replaced after the object is filled.
 */
package com.evmetro.znj.locallife.pay.entity;

import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;

import java.util.List;

/**
 * 创建订单的返回: 父订单号、金额合计、子订单、支付后推荐和赠送的券
 */
public class ResponseOrderInfo {
    private String parentOrderSn;
    private int orderIdForBank;
    private String consignee;
    private String consigneePhone;
    /**
     * The totals are doubles, so exact cent values may not be representable; e.g. adding 0.1 and
     * 0.2 gives 0.30000000000000004.
     */
    private double amountAll;
    private double amountAllPay;
    private double couponAmountAll;
    private double redAmountAll;
    private List<CouponsInfo> couponFlowBuyGiveAll;
    private List<OrderInfo> orderInfoList;
    private List<ProductInfo> youLikeList;

    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public int getOrderIdForBank() {
        return orderIdForBank;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public double getAmountAll() {
        return amountAll;
    }

    public double getAmountAllPay() {
        return amountAllPay;
    }

    public double getCouponAmountAll() {
        return couponAmountAll;
    }

    public double getRedAmountAll() {
        return redAmountAll;
    }

    public List<CouponsInfo> getCouponFlowBuyGiveAll() {
        return couponFlowBuyGiveAll;
    }

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public List<ProductInfo> getYouLikeList() {
        return youLikeList;
    }

    public void setYouLikeList(List<ProductInfo> youLikeList) {
        this.youLikeList = youLikeList;
    }
}
