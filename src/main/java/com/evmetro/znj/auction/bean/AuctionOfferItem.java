/*
 * Holds a single offer on an auction item, recording who made it, how much and when, and
 * serializes it to a Parcel. writeToParcel and the Parcel constructor handle the six fields in the
 * same order. AuctionInfoItem relies on CREATOR to rebuild its list of offers, so that order must
 * stay identical on both sides.
 */
package com.evmetro.znj.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一次出价
 */
public class AuctionOfferItem implements Parcelable {

    private int goodsId;
    private int uid;
    private String userName;
    private String headImg;
    private double money;
    private long createTime;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public AuctionOfferItem() {
    }

    /**
     * Reads the six values in the order writeToParcel writes them: two ints, two strings, a double
     * and a long.
     */
    protected AuctionOfferItem(Parcel in) {
        goodsId = in.readInt();
        uid = in.readInt();
        userName = in.readString();
        headImg = in.readString();
        money = in.readDouble();
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeInt(uid);
        dest.writeString(userName);
        dest.writeString(headImg);
        dest.writeDouble(money);
        dest.writeLong(createTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Used directly by AuctionInfoItem when it reads its offer list, as well as by the framework.
     */
    public static final Creator<AuctionOfferItem> CREATOR = new Creator<AuctionOfferItem>() {
        @Override
        public AuctionOfferItem createFromParcel(Parcel in) {
            return new AuctionOfferItem(in);
        }

        @Override
        public AuctionOfferItem[] newArray(int size) {
            return new AuctionOfferItem[size];
        }
    };
}
