/*
 * Carries one shop home tab, a title and a shop id, as a Parcelable so it can travel in a Bundle
 * or Intent.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺首页的一个标签页: 标题和店铺
 */
public class ShopTypeItem implements Parcelable {
    /**
     * Parcelable needs this creator; it rebuilds each item through the Parcel constructor.
     */
    public static final Parcelable.Creator<ShopTypeItem> CREATOR = new Parcelable.Creator<ShopTypeItem>() {
        @Override
        public ShopTypeItem createFromParcel(Parcel source) {
            return new ShopTypeItem(source);
        }

        @Override
        public ShopTypeItem[] newArray(int size) {
            return new ShopTypeItem[size];
        }
    };

    private String title;
    private int shopId;

    public ShopTypeItem() {
    }

    /**
     * Reads in the same order writeToParcel writes, title then shopId; changing only one of the
     * two orders would corrupt the read.
     */
    protected ShopTypeItem(Parcel in) {
        this.title = in.readString();
        this.shopId = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.shopId);
    }
}
