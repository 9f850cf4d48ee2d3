/*
 * Holds one order's detail: shop, receiver, money and payment fields, plus lists of item and
 * refund lines. serverTime is the only field with a setter, so it is the one value callers can
 * replace after the object is filled. Unlike OrderInfo, it is not Parcelable.
 */
package com.evmetro.znj.mine.order;

import java.util.List;

/**
 * 订单详情: 店铺、收货人、金额、支付和退款信息
 */
public class OrderDetailInfo {
    /**
     * A String here, while OrderInfo keeps its order id as an int.
     */
    private String orderId;
    private String orderSn;
    private String parentOrderSn;
    private int type;
    private int status;
    private int shopId;
    private String shopName;
    private String shopImgUrl;
    private String shopPhone;
    private String shopAddress;
    private String westWay;
    private String eastWay;
    private String consignee;
    private String consigneePhone;
    private String regionName;
    private String consigneeAddress;
    private String remar;
    /**
     * Times are longs, unlike the int createTime on order lines.
     */
    private long createTime;
    private long payTime;
    /**
     * The only field with a setter; callers may replace it after the rest is populated.
     */
    private long serverTime;
    private int payMethodId;
    private String payMethodName;
    /**
     * Money values are doubles, so sums of them can carry binary rounding.
     */
    private double amount;
    private double amountPay;
    private double couponAmount;
    private double redAmount;
    private double shippingFee;
    /**
     * Both lists start null and their getters return them as they are, so callers must check for
     * null, unlike with OrderInfo's lazily created list.
     */
    private List<OrderItem> orderItemList;
    /**
     * Refund lines reuse the OrderItem type.
     */
    private List<OrderItem> gdmmOrderRefundList;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopImgUrl() {
        return shopImgUrl;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getWestWay() {
        return westWay;
    }

    public String getEastWay() {
        return eastWay;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getRemar() {
        return remar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPayTime() {
        return payTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public double getAmount() {
        return amount;
    }

    public double getAmountPay() {
        return amountPay;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getRedAmount() {
        return redAmount;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    public List<OrderItem> getGdmmOrderRefundList() {
        return gdmmOrderRefundList;
    }
}
