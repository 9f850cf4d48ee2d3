/*
 * Holds the details of the shop that supplies an auction item and serializes them to a Parcel as
 * seven strings. Every field is a string written and read in one fixed order, so swapping two
 * lines on one side would not fail; it would silently put values into the wrong fields.
 * AuctionInfoItem writes its shop through writeParcelable and reads it back using this class's
 * loader and CREATOR.
 */
package com.evmetro.znj.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拍品的提供商家
 */
public class Shop implements Parcelable {

    private String name;
    private String phone;
    private String address;
    private String westWay;
    private String eastWay;
    private String imgUrl;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * westWay and eastWay have no setters. Within this class they are assigned only by the Parcel
     * constructor.
     */
    public String getWestWay() {
        return westWay;
    }

    public String getEastWay() {
        return eastWay;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public Shop() {
    }

    /**
     * Null strings written by writeString come back as null.
     */
    protected Shop(Parcel in) {
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        westWay = in.readString();
        eastWay = in.readString();
        imgUrl = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(westWay);
        dest.writeString(eastWay);
        dest.writeString(imgUrl);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Shop> CREATOR = new Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel in) {
            return new Shop(in);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
