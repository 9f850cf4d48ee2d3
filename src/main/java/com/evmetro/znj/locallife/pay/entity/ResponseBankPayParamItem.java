/*
 * Carries the bank web payment parameters and moves them between Android components as a
 * Parcelable. All eleven fields are strings with read-only getters. writeToParcel writes them and
 * the Parcel constructor reads them back in the same fixed order, and CREATOR uses that
 * constructor to rebuild the object.
 */
package com.evmetro.znj.locallife.pay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 中国银行网页支付的参数
 */
public class ResponseBankPayParamItem implements Parcelable {
    /**
     * Android requires this static CREATOR to unparcel the type; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<ResponseBankPayParamItem> CREATOR = new Parcelable.Creator<ResponseBankPayParamItem>() {
        @Override
        public ResponseBankPayParamItem createFromParcel(Parcel source) {
            return new ResponseBankPayParamItem(source);
        }

        @Override
        public ResponseBankPayParamItem[] newArray(int size) {
            return new ResponseBankPayParamItem[size];
        }
    };

    private String bankUrl;
    private String merchantNo;
    private String orderNo;
    private String payType;
    private String curCode;
    private String orderAmount;
    private String orderTime;
    private String orderNote;
    private String orderUrl;
    private String orderTimeoutDate;
    private String signData;

    /**
     * Leaves every field null; the class has no setters, so the Parcel constructor is its only
     * shown way to fill them.
     */
    public ResponseBankPayParamItem() {
    }

    /**
     * The reads must follow the exact order of writeToParcel; swapping two lines would put, for
     * example, the order number into the merchant field without any error.
     */
    protected ResponseBankPayParamItem(Parcel in) {
        this.bankUrl = in.readString();
        this.merchantNo = in.readString();
        this.orderNo = in.readString();
        this.payType = in.readString();
        this.curCode = in.readString();
        this.orderAmount = in.readString();
        this.orderTime = in.readString();
        this.orderNote = in.readString();
        this.orderUrl = in.readString();
        this.orderTimeoutDate = in.readString();
        this.signData = in.readString();
    }

    public String getBankUrl() {
        return bankUrl;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getCurCode() {
        return curCode;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public String getOrderTimeoutDate() {
        return orderTimeoutDate;
    }

    public String getSignData() {
        return signData;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankUrl);
        dest.writeString(this.merchantNo);
        dest.writeString(this.orderNo);
        dest.writeString(this.payType);
        dest.writeString(this.curCode);
        dest.writeString(this.orderAmount);
        dest.writeString(this.orderTime);
        dest.writeString(this.orderNote);
        dest.writeString(this.orderUrl);
        dest.writeString(this.orderTimeoutDate);
        dest.writeString(this.signData);
    }
}
