/*
 * Abstract Parcelable base for order lines that keeps the shared goods fields behind plain getters
 * and setters. Its Parcel constructor and writeToParcel touch nothing, so a subclass must write
 * these fields itself and read them back in the same order, or they come back as defaults.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单行的公共部分: 商品、规格、数量
 * 子类在自己的 Parcel 构造和 writeToParcel 里读写这些字段
 */
public abstract class BaseOrderItem implements Parcelable {
    protected int goodsId;
    protected int productId;
    protected String goodsName;
    protected String thumbnail;
    protected int num;
    protected String specifications;
    /**
     * Stored as an int, unlike the long times on the order classes.
     */
    protected int createTime;

    public BaseOrderItem() {
    }

    /**
     * Reads nothing, so the parcel position is unchanged when a subclass continues reading.
     */
    protected BaseOrderItem(Parcel in) {
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
