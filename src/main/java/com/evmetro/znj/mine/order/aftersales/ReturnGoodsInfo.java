/*
 * Holds one refund application with its order, shop, product, refund amount, application time and
 * status. Only status has a setter, so it is the one value that can be changed after the object is
 * filled; every other field is only read.
 */
package com.evmetro.znj.mine.order.aftersales;

/**
 * 一条售后(退款/退货)申请
 */
public class ReturnGoodsInfo {
    private int orderRefundId;
    private int orderId;
    private int goodsType;
    private int shopId;
    private String shopName;
    private String thumbnail;
    private String goodsName;
    /**
     * A double, so the refund amount is binary floating point rather than an exact decimal.
     */
    private double refundAmount;
    /**
     * The application time is kept as text and shown as given, not formatted here.
     */
    private String applyTimeStr;
    private int status;

    public int getOrderRefundId() {
        return orderRefundId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only mutator, letting a row's status change in place without fetching the item again.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
