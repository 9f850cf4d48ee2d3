/*
 * A single red envelope with id, name, amount and three long timestamps, made Parcelable so it can
 * be passed between Android components in a Bundle or Intent.
 */
package com.evmetro.znj.mine.redenvelope;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 红包
 */
public class RedEnvelopeInfo implements Parcelable {

    private int id;
    private String name;
    private double amount;
    private long useTime;
    private long beginTime;
    private long endTime;

    public RedEnvelopeInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * must change both, or every later value is read from the wrong position.
     */
    protected RedEnvelopeInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        amount = in.readDouble();
        useTime = in.readLong();
        beginTime = in.readLong();
        endTime = in.readLong();
    }

    /**
     * Static creator that Android uses to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<RedEnvelopeInfo> CREATOR = new Creator<RedEnvelopeInfo>() {
        @Override
        public RedEnvelopeInfo createFromParcel(Parcel in) {
            return new RedEnvelopeInfo(in);
        }

        @Override
        public RedEnvelopeInfo[] newArray(int size) {
            return new RedEnvelopeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // writeString accepts null, so a null name survives the round trip.
        dest.writeString(name);
        dest.writeDouble(amount);
        dest.writeLong(useTime);
        dest.writeLong(beginTime);
        dest.writeLong(endTime);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
