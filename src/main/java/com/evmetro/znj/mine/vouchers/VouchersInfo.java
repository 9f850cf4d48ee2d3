/*
 * A parcelable model of one voucher card: its id, serial, status, use date, end time and refund
 * time. Gson fills it from JSON and accepts alternate key names for the status and the use date.
 * writeToParcel and the Parcel constructor must keep the same field order, because VouchersItem
 * nests a list of these when it is passed between screens.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

 public class VouchersInfo implements Parcelable{

    private String cardId;
    private String cardSn;
    /**
     * Accepts either "status" or "cardStatus" from JSON. The adapter switches on this value: 0 to
     * 3 select the row style, and other values add no status text.
     */
    @SerializedName(value = "status", alternate = "cardStatus")
    private int status;
    /**
     * Accepts either "useDate" or "useTime". It is an int that the adapter formats as yyyy-MM-dd.
     */
    @SerializedName(value = "useDate", alternate = "useTime")
    private int useDate;
    private int endTime;

     private int refundTime;

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardSn() {
        return cardSn;
    }

    public void setCardSn(String cardSn) {
        this.cardSn = cardSn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUseDate() {
        return useDate;
    }

     public int getRefundTime() {
         return refundTime;
     }

     public void setRefundTime(int refundTime) {
         this.refundTime = refundTime;
     }

     public void setUseDate(int useDate) {
        this.useDate = useDate;
    }

    /**
     * endTime and refundTime are left out of this string.
     */
    @Override
    public String toString() {
        return "VouchersInfo{" +
                "cardId='" + cardId + '\'' +
                ", cardSn='" + cardSn + '\'' +
                ", status=" + status +
                ", useDate='" + useDate + '\'' +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor below exactly, or the ints are read
     * into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.cardSn);
        dest.writeInt(this.status);
        dest.writeInt(this.useDate);
        dest.writeInt(this.endTime);
        dest.writeInt(this.refundTime);
    }

    public VouchersInfo() {
    }

    protected VouchersInfo(Parcel in) {
        this.cardId = in.readString();
        this.cardSn = in.readString();
        this.status = in.readInt();
        this.useDate = in.readInt();
        this.endTime = in.readInt();
        this.refundTime = in.readInt();
    }

    /**
     * Used by Parcel.readList in VouchersItem through VouchersInfo's class loader.
     */
    public static final Parcelable.Creator<VouchersInfo> CREATOR = new Parcelable.Creator<VouchersInfo>() {
        @Override
        public VouchersInfo createFromParcel(Parcel source) {
            return new VouchersInfo(source);
        }

        @Override
        public VouchersInfo[] newArray(int size) {
            return new VouchersInfo[size];
        }
    };
}
