/*
 * Parcelable summary of one shop's order, carrying its status, money totals and order lines
 * through a Parcel. writeToParcel and the Parcel constructor handle the same fourteen fields in
 * the same order, and the item list is read with OrderItem.CREATOR, so nested lines survive the
 * round trip.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个店铺的订单: 店铺、状态、金额和订单行
 */
public class OrderInfo implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    private int orderId;
    private String orderSn;
    private String parentOrderSn;
    private int shopId;
    private String shopName;
    private int status;
    private int type;
    private int payMethodId;
    private long createTime;
    private long addTime;
    private int productNum;
    private double totalAmount;
    private double totalShippingFee = -1; //未查询运费时为-1
    private List<OrderItem> orderItemList;

    /**
     * A new instance keeps totalShippingFee at -1 and a null item list until they are set.
     */
    public OrderInfo() {
    }

    protected OrderInfo(Parcel in) {
        // The read order must match writeToParcel field by field; adding or moving a field in one
        // without the other shifts every later read.
        this.orderId = in.readInt();
        this.orderSn = in.readString();
        this.parentOrderSn = in.readString();
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.status = in.readInt();
        this.type = in.readInt();
        this.payMethodId = in.readInt();
        this.createTime = in.readLong();
        this.addTime = in.readLong();
        this.productNum = in.readInt();
        this.totalAmount = in.readDouble();
        this.totalShippingFee = in.readDouble();
        // A list written as null comes back as null, not empty, so the lazy getter below is still
        // needed after unparcelling.
        this.orderItemList = in.createTypedArrayList(OrderItem.CREATOR);
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getPayMethodId() {
        return payMethodId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getProductNum() {
        return productNum;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalShippingFee() {
        return totalShippingFee;
    }

    public void setTotalShippingFee(double totalShippingFee) {
        this.totalShippingFee = totalShippingFee;
    }

    public List<OrderItem> getOrderItemList() {
        // Creates and keeps an empty list on first access, so callers and addOrderItem never see
        // null.
        if (orderItemList == null) {
            orderItemList = new ArrayList<>();
        }
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItem> orderItemList) {
        // Stores the caller's list itself, so later changes to that list show up here; null is
        // allowed, and the getter then replaces it with an empty list.
        this.orderItemList = orderItemList;
    }

    public void addOrderItem(OrderItem item) {
        getOrderItemList().add(item);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeString(this.orderSn);
        dest.writeString(this.parentOrderSn);
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeInt(this.payMethodId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.addTime);
        dest.writeInt(this.productNum);
        dest.writeDouble(this.totalAmount);
        dest.writeDouble(this.totalShippingFee);
        // writeTypedList writes the count followed by each item, which createTypedArrayList
        // matches on read.
        dest.writeTypedList(this.orderItemList);
    }
}
