/*
 * Carries a shop's name, address, phone and coordinates to the map screen as a Parcelable.
 * Latitude and longitude are kept exactly as set, as strings; this class does not parse them or
 * check their ranges.
 */
package com.evmetro.znj.locallife.shop.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在地图上显示的店铺: 名称、地址、电话和经纬度
 */
public class ShopMapBean implements Parcelable {
    public static final Parcelable.Creator<ShopMapBean> CREATOR = new Parcelable.Creator<ShopMapBean>() {
        @Override
        public ShopMapBean createFromParcel(Parcel source) {
            return new ShopMapBean(source);
        }

        @Override
        public ShopMapBean[] newArray(int size) {
            return new ShopMapBean[size];
        }
    };

    private String shopName;
    private String shopAddr;
    private String shopTell;
    /**
     * Stored as text; nothing here checks that it is a number.
     */
    private String latitude;
    private String longitude;

    public ShopMapBean() {
    }

    /**
     * Field order must match writeToParcel exactly: name, address, phone, latitude, longitude. All
     * five are strings, so swapping two would not fail but would put values in the wrong fields.
     */
    protected ShopMapBean(Parcel in) {
        this.shopName = in.readString();
        this.shopAddr = in.readString();
        this.shopTell = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddr() {
        return shopAddr;
    }

    public void setShopAddr(String shopAddr) {
        this.shopAddr = shopAddr;
    }

    public String getShopTell() {
        return shopTell;
    }

    public void setShopTell(String shopTell) {
        this.shopTell = shopTell;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopName);
        dest.writeString(this.shopAddr);
        dest.writeString(this.shopTell);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }
}
