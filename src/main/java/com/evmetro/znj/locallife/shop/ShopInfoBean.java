/*
 * Holds one shop's details as Gson reads them from JSON, using SerializedName to map server keys
 * to fields, and carries them between screens as a Parcelable. Most fields are strings, counts and
 * coordinates included, plus two product lists. enabled and content have no annotation, so under
 * Gson's default naming they match keys with their own names. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types, or the copy will
 * not round-trip.
 */
package com.evmetro.znj.locallife.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.Util;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopInfoBean implements Parcelable {
    //店铺Id
    @SerializedName("shopId")
    private int shopId;
    //店铺名
    @SerializedName("name")
    private String shopName;
    //商品数量
    @SerializedName("goodsNum")
    private String shopGoodsNum;
    @SerializedName("attribute")
    private String attribute;
    //商品销量
    @SerializedName("goodsSaleNum")
    private String shopGoodsSalseNum;
    //店铺图片路径
    @SerializedName("imgUrl")
    private String imgurl;
    //电话
    @SerializedName("phone")
    private String tell;
    //地址
    @SerializedName("address")
    private String address;

    @SerializedName("contentStr")
    private String desc;

    /**
     * The server key westWay fills latitude and eastWay fills longitude; ShopHomePresenter passes
     * them under these names to the map screen.
     */
    @SerializedName("westWay")
    private String latitude;

    @SerializedName("eastWay")
    private String longitude;

    /**
     * ShopHomeFragment puts these goods into the header's new list.
     */
    @SerializedName("lastLaunchGoodsList")
    private List<ProductInfo> lastGoodsList;

    /**
     * ShopHomeFragment puts these goods into the header's hot list.
     */
    @SerializedName("recommendGoodsList")
    private List<ProductInfo> recommendList;

    private int enabled;
    private String content;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopGoodsNum() {
        return shopGoodsNum;
    }

    public void setShopGoodsNum(String shopGoodsNum) {
        this.shopGoodsNum = shopGoodsNum;
    }

    public String getShopGoodsSalseNum() {
        return shopGoodsSalseNum;
    }

    public void setShopGoodsSalseNum(String shopGoodsSalseNum) {
        this.shopGoodsSalseNum = shopGoodsSalseNum;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTell() {
        return tell;
    }

    public void setTell(String tell) {
        this.tell = tell;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ProductInfo> getLastGoodsList() {
        return lastGoodsList;
    }

    public void setLastGoodsList(List<ProductInfo> lastGoodsList) {
        this.lastGoodsList = lastGoodsList;
    }

    public List<ProductInfo> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<ProductInfo> recommendList) {
        this.recommendList = recommendList;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Parses the phone string with Util.parserStr on every call, while
     * ShopHomePresenter.setPhoneData splits the same field with Util.slipStringByDh.
     */
    public List<String> getShopPhoneList() {
        return Util.parserStr(tell);
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Public no-argument constructor, so Gson and callers such as the presenter can create an
     * empty bean.
     */
    public ShopInfoBean(){}
    @Override
    public int describeContents() {
        // Writes no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, name, goods count, attribute, sales count, image, phone, address,
        // description, longitude, latitude, content, latest goods, recommended goods, enabled. A
        // new field must go in at the same place here and in the Parcel constructor.
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopGoodsNum);
        dest.writeString(this.attribute);
        dest.writeString(this.shopGoodsSalseNum);
        dest.writeString(this.imgurl);
        dest.writeString(this.tell);
        dest.writeString(this.address);
        dest.writeString(this.desc);
        // Longitude is written before latitude, against the declaration order; the constructor
        // reads them in this same order, which is what keeps them paired.
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.content);
        dest.writeTypedList(this.lastGoodsList);
        dest.writeTypedList(this.recommendList);
        dest.writeInt(this.enabled);
    }

    protected ShopInfoBean(Parcel in) {
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.shopGoodsNum = in.readString();
        this.attribute = in.readString();
        this.shopGoodsSalseNum = in.readString();
        this.imgurl = in.readString();
        this.tell = in.readString();
        this.address = in.readString();
        this.desc = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.content = in.readString();
        // Rebuilds the lists as new ArrayLists through ProductInfo.CREATOR; a list written as null
        // comes back as null.
        this.lastGoodsList = in.createTypedArrayList(ProductInfo.CREATOR);
        this.recommendList = in.createTypedArrayList(ProductInfo.CREATOR);
        this.enabled = in.readInt();
    }

    /**
     * Android uses this static field when reading the bean from a Parcel: createFromParcel calls
     * the Parcel constructor, and newArray only creates an empty array.
     */
    public static final Parcelable.Creator<ShopInfoBean> CREATOR = new Parcelable.Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel source) {
            return new ShopInfoBean(source);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };
}
