/*
 * Bound bank card data that can be passed between components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the same eight fields in the same order, with ints and strings
 * interleaved. Adding or reordering a field means changing both, or the reads shift into the wrong
 * fields.
 */
package com.evmetro.znj.mine.settings.bank.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户绑定的银行卡
 */
public class BankInfo implements Parcelable {

    private int id;
    private int type;
    private String bankName;
    private String account;
    private String accountName;
    private String bankPlace;
    private String imgUrl;
    private int isDefault;

    public BankInfo() {
    }

    /**
     * Reads must follow writeToParcel exactly: two ints, then five strings, then isDefault.
     */
    protected BankInfo(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        bankName = in.readString();
        account = in.readString();
        accountName = in.readString();
        bankPlace = in.readString();
        imgUrl = in.readString();
        isDefault = in.readInt();
    }

    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            // The platform calls this to allocate arrays when a list of cards is unparceled.
            return new BankInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(bankName);
        dest.writeString(account);
        dest.writeString(accountName);
        dest.writeString(bankPlace);
        dest.writeString(imgUrl);
        dest.writeInt(isDefault);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** 卡类型：储蓄卡/信用卡，见 BankType */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** 卡号 */
    public String getBankAccount() {
        // Reads the same account field as getAccount.
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /** 持卡人 */
    public String getCardHolderName() {
        // Returns accountName, the same value as getAccountName.
        return accountName;
    }

    /**
     * bankPlace has no getter; it is only set here, read from a parcel, and written back out.
     */
    public void setBankPlace(String bankPlace) {
        this.bankPlace = bankPlace;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
