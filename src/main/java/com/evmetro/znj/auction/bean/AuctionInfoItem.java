/*
 * Holds one auction item, together with its shop and a list of offers, and moves it between
 * Android components as a Parcel. writeToParcel writes the fields in a fixed sequence, and the
 * Parcel constructor reads them back in exactly that sequence with matching types; the round trip
 * depends on that match. CREATOR is the entry point Android uses to rebuild the object. The nested
 * Shop and AuctionOfferItem objects go through their own Parcelable code, so a change to either
 * class also changes what this class writes and reads.
 */
package com.evmetro.znj.auction.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 拍品（列表项与详情，gdmmGoods auctionList / auctionDetail）；出价下单时也用来携带出价
 */
public class AuctionInfoItem implements Parcelable {

    private int goodsId;
    private int productId;
    private int type;
    private String name;
    private String title;
    private String thumbnail;
    private String imgUrl;
    private String auctionImg;
    private String videoUrl;
    private int videoSecond;
    private String detail;
    private String auctionRule;
    private double price;
    private double money;
    private double currentAuctionMoney;
    /**
     * An int among double money fields, and it is written and read with writeInt/readInt to match.
     */
    private int hasAuctionMoney;
    private double avgPrice;
    private double auctionMoneyIncreaseRange;
    private double auctionFee;
    private int auctionPeriod;
    /**
     * Both times are longs and travel with writeLong/readLong.
     */
    private long startTime;
    private long auctionEndTime;
    private int auctionStatus;
    private int auctionOfferNumManual;
    private int auctionClickNumManual;
    private int stock;
    private Shop shop;
    /**
     * A null list is carried through the parcel as null by writeTypedList and
     * createTypedArrayList.
     */
    private List<AuctionOfferItem> auctionOfferList;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * auctionImg, auctionRule and several auction figures below have getters but no setters.
     * Within this class they are assigned only by the Parcel constructor.
     */
    public String getAuctionImg() {
        return auctionImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getVideoSecond() {
        return videoSecond;
    }

    public void setVideoSecond(int videoSecond) {
        this.videoSecond = videoSecond;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAuctionRule() {
        return auctionRule;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getCurrentAuctionMoney() {
        return currentAuctionMoney;
    }

    public int getHasAuctionMoney() {
        return hasAuctionMoney;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getAuctionMoneyIncreaseRange() {
        return auctionMoneyIncreaseRange;
    }

    public double getAuctionFee() {
        return auctionFee;
    }

    public int getAuctionPeriod() {
        return auctionPeriod;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getAuctionEndTime() {
        return auctionEndTime;
    }

    public int getAuctionStatus() {
        return auctionStatus;
    }

    public int getAuctionOfferNumManual() {
        return auctionOfferNumManual;
    }

    public int getAuctionClickNumManual() {
        return auctionClickNumManual;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public Shop getShop() {
        return shop;
    }

    public List<AuctionOfferItem> getAuctionOfferList() {
        return auctionOfferList;
    }

    public void setAuctionOfferList(List<AuctionOfferItem> auctionOfferList) {
        this.auctionOfferList = auctionOfferList;
    }
    /**
     * Leaves every number at zero and every reference at null.
     */
    public AuctionInfoItem() {
    }

    /**
     * Reads the fields in the same order and with the same read methods that writeToParcel uses to
     * write them. Inserting, removing or reordering a field on only one side shifts every later
     * value and corrupts the rebuilt object.
     */
    protected AuctionInfoItem(Parcel in) {
        goodsId = in.readInt();
        productId = in.readInt();
        type = in.readInt();
        name = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        imgUrl = in.readString();
        auctionImg = in.readString();
        videoUrl = in.readString();
        videoSecond = in.readInt();
        detail = in.readString();
        auctionRule = in.readString();
        price = in.readDouble();
        money = in.readDouble();
        currentAuctionMoney = in.readDouble();
        hasAuctionMoney = in.readInt();
        avgPrice = in.readDouble();
        auctionMoneyIncreaseRange = in.readDouble();
        auctionFee = in.readDouble();
        auctionPeriod = in.readInt();
        startTime = in.readLong();
        auctionEndTime = in.readLong();
        auctionStatus = in.readInt();
        auctionOfferNumManual = in.readInt();
        auctionClickNumManual = in.readInt();
        stock = in.readInt();
        // Uses Shop's class loader so the nested Shop can be resolved when the object is rebuilt.
        // A null shop written by writeParcelable comes back as null.
        shop = in.readParcelable(Shop.class.getClassLoader());
        // Rebuilds each offer through AuctionOfferItem.CREATOR, matching the writeTypedList call
        // in writeToParcel.
        auctionOfferList = in.createTypedArrayList(AuctionOfferItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeInt(productId);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(imgUrl);
        dest.writeString(auctionImg);
        dest.writeString(videoUrl);
        dest.writeInt(videoSecond);
        dest.writeString(detail);
        dest.writeString(auctionRule);
        dest.writeDouble(price);
        dest.writeDouble(money);
        dest.writeDouble(currentAuctionMoney);
        dest.writeInt(hasAuctionMoney);
        dest.writeDouble(avgPrice);
        dest.writeDouble(auctionMoneyIncreaseRange);
        dest.writeDouble(auctionFee);
        dest.writeInt(auctionPeriod);
        dest.writeLong(startTime);
        dest.writeLong(auctionEndTime);
        dest.writeInt(auctionStatus);
        dest.writeInt(auctionOfferNumManual);
        dest.writeInt(auctionClickNumManual);
        dest.writeInt(stock);
        // Passes flags on so Shop writes itself under the same conditions as this object.
        dest.writeParcelable(shop, flags);
        // Writes a length before the elements, so an empty list comes back as an empty list rather
        // than null.
        dest.writeTypedList(auctionOfferList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to recreate instances and arrays. Without it the
     * class cannot be read back from a Parcel.
     */
    public static final Creator<AuctionInfoItem> CREATOR = new Creator<AuctionInfoItem>() {
        @Override
        public AuctionInfoItem createFromParcel(Parcel in) {
            return new AuctionInfoItem(in);
        }

        @Override
        public AuctionInfoItem[] newArray(int size) {
            // Returns an array of nulls for the caller to fill.
            return new AuctionInfoItem[size];
        }
    };
}
