/*
 * A parcelable order record holding the order id, order serial, goods name, end time and the list
 * of VouchersInfo cards. It is bound in list cards and passed whole to SelectVouchersActivity. Its
 * card list goes through Parcel writeList and readList, which rely on VouchersInfo being
 * Parcelable.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VouchersItem implements Parcelable {

    private int orderId;
    private String orderSn;
    private String goodsName;
    private int endTime;
    /**
     * Cards shown as rows. The adapter opens the selection screen when this list holds more than
     * one card.
     */
    private List<VouchersInfo> goodsCardList;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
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

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public List<VouchersInfo> getGoodsCardList() {
        return goodsCardList;
    }

    public void setGoodsCardList(List<VouchersInfo> goodsCardList) {
        this.goodsCardList = goodsCardList;
    }

    @Override
    public String toString() {
        return "VouchersItem{" +
                "orderId=" + orderId +
                ", orderSn='" + orderSn + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", endTime=" + endTime +
                ", goodsCardList=" + goodsCardList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeString(this.orderSn);
        dest.writeString(this.goodsName);
        dest.writeInt(this.endTime);
        // Written last, so the constructor must read it last.
        dest.writeList(this.goodsCardList);
    }

    public VouchersItem() {
    }

    protected VouchersItem(Parcel in) {
        this.orderId = in.readInt();
        this.orderSn = in.readString();
        this.goodsName = in.readString();
        this.endTime = in.readInt();
        // A fresh ArrayList is always created before reading, so an unparceled item never has a
        // null card list.
        this.goodsCardList = new ArrayList<VouchersInfo>();
        in.readList(this.goodsCardList, VouchersInfo.class.getClassLoader());
    }

    public static final Creator<VouchersItem> CREATOR = new Creator<VouchersItem>() {
        @Override
        public VouchersItem createFromParcel(Parcel source) {
            return new VouchersItem(source);
        }

        @Override
        public VouchersItem[] newArray(int size) {
            return new VouchersItem[size];
        }
    };
}
