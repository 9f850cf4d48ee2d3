/*
 * One balance refund record from the server, read-only apart from parceling: amount, handling
 * charge, creation time, status code, reason, fail image string and the destination bank card
 * details. It is Parcelable so a record can be handed to another screen, and the Parcel
 * constructor and writeToParcel share a fixed field order.
 */
package com.evmetro.znj.mine.refund;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条余额退款(提现)记录: 金额、手续费、状态、到账银行卡
 */
public class RefundInfo implements Parcelable {
    /**
     * Android uses this creator to rebuild records and typed arrays on the receiving side.
     */
    public static final Parcelable.Creator<RefundInfo> CREATOR = new Parcelable.Creator<RefundInfo>() {
        @Override
        public RefundInfo createFromParcel(Parcel source) {
            return new RefundInfo(source);
        }

        @Override
        public RefundInfo[] newArray(int size) {
            return new RefundInfo[size];
        }
    };

    private int id;
    private double amount;
    private double handCharge;
    private long createTime;
    private int status;
    private String reason;
    private String failImag;
    private String bankName;
    private int bankType;
    private String accountName;
    private String bankAccount;

    public RefundInfo() {
    }

    /**
     * The order mirrors writeToParcel one to one (int, two doubles, long, int, three strings, int,
     * two strings); any change must be made in both places.
     */
    protected RefundInfo(Parcel in) {
        this.id = in.readInt();
        this.amount = in.readDouble();
        this.handCharge = in.readDouble();
        this.createTime = in.readLong();
        this.status = in.readInt();
        this.reason = in.readString();
        this.failImag = in.readString();
        this.bankName = in.readString();
        this.bankType = in.readInt();
        this.accountName = in.readString();
        this.bankAccount = in.readString();
    }

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    public double getHandCharge() {
        return handCharge;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getFailImag() {
        return failImag;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBankType() {
        return bankType;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.handCharge);
        dest.writeLong(this.createTime);
        dest.writeInt(this.status);
        // Null strings are allowed here; readString gives them back as null.
        dest.writeString(this.reason);
        dest.writeString(this.failImag);
        dest.writeString(this.bankName);
        dest.writeInt(this.bankType);
        dest.writeString(this.accountName);
        dest.writeString(this.bankAccount);
    }
}
