/*
 * Holds one coupon as parsed from JSON by Gson and carried between Android components as a
 * Parcelable. Gson fills the fields by name, with three of them renamed through SerializedName.
 * writeToParcel and the Parcel constructor copy the same thirteen fields in one fixed order, and
 * the platform rebuilds instances through CREATOR, so the write order and the read order must
 * always match. CouponsItemLayout reads type, hasReceive, pastMode, receiveValidDay and the begin
 * and end times to pick colors, button state and validity text.
 */
package com.evmetro.znj.mine.coupons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CouponsInfo implements Parcelable {

    private int couponId;
    @SerializedName("couponName")
    private String name;           // 名称
    /**
     * CouponsItemLayout uses this as an index into its five-entry color tables, so for display it
     * must be between 0 and 4.
     */
    private int type;              // 类型
    private int resourceId;
    /**
     * CouponsItemLayout passes this and beginTime to TimeUtils.converToDateStr to build the
     * begin-to-end validity text.
     */
    private int endTime;       // 结束时间
    private int beginTime;     // 开始时间
    private int useTime;           // 使用时间
    @SerializedName("money")
    private double amount;             // 折扣数额
    @SerializedName("archiveMoney")
    private double thresholdAmount;    // 门槛金额
    /**
     * Only bit 0 is read when displaying: if it is set, the obtain button shows the received
     * state.
     */
    private int hasReceive; //是否领取
    /**
     * A value of 2 makes the validity text a count of receiveValidDay days instead of a
     * begin-to-end range.
     */
    private int pastMode;
    //2固定时间内有效
    private int receiveValidDay;
    private int goodsId;

    public int getHasReceive() {
        return hasReceive;
    }

    public void setHasReceive(int hasReceive) {
        this.hasReceive = hasReceive;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getThresholdAmount() {
        return thresholdAmount;
    }

    /**
     * The int argument is widened to the double field.
     */
    public void setThresholdAmount(int thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getPastMode() {
        return pastMode;
    }

    public void setPastMode(int pastMode) {
        this.pastMode = pastMode;
    }

    public int getReceiveValidDay() {
        return receiveValidDay;
    }

    public void setReceiveValidDay(int receiveValidDay) {
        this.receiveValidDay = receiveValidDay;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. The Parcel constructor reads in exactly this
        // sequence, so any field that is added or moved must change both places the same way, or
        // every later field will be read from the wrong bytes.
        dest.writeInt(this.couponId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.pastMode);
        dest.writeInt(this.receiveValidDay);
        dest.writeInt(this.resourceId);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.endTime);
        dest.writeInt(this.beginTime);
        dest.writeInt(this.useTime);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.thresholdAmount);
        dest.writeInt(this.hasReceive);
    }

    public CouponsInfo() {
    }

    /**
     * Reads back what writeToParcel wrote, in the same order. It is protected so that instances
     * are built from a Parcel only through CREATOR.
     */
    protected CouponsInfo(Parcel in) {
        this.couponId = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.pastMode = in.readInt();
        this.receiveValidDay = in.readInt();
        this.resourceId = in.readInt();
        this.goodsId = in.readInt();
        this.endTime = in.readInt();
        this.beginTime = in.readInt();
        this.useTime = in.readInt();
        this.amount = in.readDouble();
        this.thresholdAmount = in.readDouble();
        this.hasReceive = in.readInt();
    }

    /**
     * The platform looks up this static field to unmarshal coupons, and newArray lets it allocate
     * typed arrays of them.
     */
    public static final Creator<CouponsInfo> CREATOR = new Creator<CouponsInfo>() {
        @Override
        public CouponsInfo createFromParcel(Parcel source) {
            return new CouponsInfo(source);
        }

        @Override
        public CouponsInfo[] newArray(int size) {
            return new CouponsInfo[size];
        }
    };
}
