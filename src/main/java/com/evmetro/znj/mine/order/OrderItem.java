/*
 * A data object for one order line. Gson fills it from JSON, and Android passes it between
 * components as a Parcelable. The Parcel constructor reads values in exactly the order
 * writeToParcel writes them. First comes the superclass block, then this class's own fields, then
 * the two typed lists, then the shared goods fields. The refund list holds nested OrderItem
 * instances, so a whole tree of refund lines is flattened and rebuilt with this same format.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 封装订单行（未退款的商品和退款中或退款成功的商品）
 */
public class OrderItem extends BaseOrderItem {
    /**
     * Parcel calls this to rebuild instances, and the constructor also passes it to
     * createTypedArrayList to rebuild each element of the nested refund list.
     */
    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    /**
     * Gson maps the JSON key "id" to this field, so the order line id never arrives under the name
     * orderItemId.
     */
    @SerializedName("id")
    private int orderItemId;
    private int orderId;
    private int goodsType;
    /**
     * The JSON key productMarketPrice fills originalPrice, while productPrice keeps its own key.
     */
    @SerializedName("productMarketPrice")
    private double originalPrice;
    private double productPrice;
    @SerializedName("goodsCardList")
    private List<VouchersInfo> goodsCardList;
    private int status;
    private int canBackgoods;

    private int canExpireback;
    private String canRefundAmount; //最大可退款的金额
    private int refundingNum;   //退款中数量
    private double refundAmount; //申请的退款金额
    private int areaId; //小区ID
    private int orderRefundId; //退款单编号
    private int secondAreaId; //二级小区ID
    private int canUseCoupon;
    private int refundedNum;//已退款数量
    /**
     * The initializer gives -1 until a setter, the parcel or the JSON supplies a count. Gson keeps
     * it when the key is absent, because the no-argument constructor runs first.
     */
    private int nonRefundNum = -1; //未退款的数量
    private String refunseReason; //退款理由
    private double shippingFee;//运费
    /**
     * Each element uses this class's own format, so an element can carry a refund list of its own.
     */
    private List<OrderItem> gdmmOrderRefundList;

    public OrderItem() {
    }

    /**
     * Every read must mirror writeToParcel one for one. Inserting, removing or reordering a field
     * on only one side shifts every later read and scrambles the values.
     */
    protected OrderItem(Parcel in) {
        // The superclass block is written first, so it must also be consumed first, before any of
        // this class's fields.
        super(in);
        this.orderItemId = in.readInt();
        this.orderId = in.readInt();
        this.goodsType = in.readInt();
        this.originalPrice = in.readDouble();
        this.productPrice = in.readDouble();
        this.status = in.readInt();
        this.canBackgoods = in.readInt();
        this.canExpireback = in.readInt();
        this.canRefundAmount = in.readString();
        this.refundingNum = in.readInt();
        this.refundAmount = in.readDouble();
        this.areaId = in.readInt();
        this.orderRefundId = in.readInt();
        this.secondAreaId = in.readInt();
        this.canUseCoupon = in.readInt();
        this.refundedNum = in.readInt();
        this.nonRefundNum = in.readInt();
        this.refunseReason = in.readString();
        this.shippingFee = in.readDouble();
        // A list written as null with writeTypedList comes back as null here, not as an empty
        // list, so callers of the getters can receive null.
        this.goodsCardList = in.createTypedArrayList(VouchersInfo.CREATOR);
        // This recurses into createFromParcel for every nested refund line. Each nested line
        // consumes its full field sequence before the next one starts.
        this.gdmmOrderRefundList = in.createTypedArrayList(OrderItem.CREATOR);

        //公共部分
        this.goodsId = in.readInt();
        this.productId = in.readInt();
        this.goodsName = in.readString();
        this.thumbnail = in.readString();
        this.num = in.readInt();
        this.specifications = in.readString();
        this.createTime = in.readInt();
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getCanRefundAmount() {
        return canRefundAmount;
    }

    public void setCanRefundAmount(String canRefundAmount) {
        this.canRefundAmount = canRefundAmount;
    }

    public void setRefundingNum(int refundingNum) {
        this.refundingNum = refundingNum;
    }

    public void setRefundedNum(int refundedNum) {
        this.refundedNum = refundedNum;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public List<VouchersInfo> getGoodsCardList() {
        return goodsCardList;
    }

    public int getCanBackgoods() {
        return canBackgoods;
    }

    public void setCanBackgoods(int canBackgoods) {
        this.canBackgoods = canBackgoods;
    }

    public void setGoodsCardList(List<VouchersInfo> goodsCardList) {
        this.goodsCardList = goodsCardList;
    }

    public int getRefundingNum() {
        return refundingNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCanExpireback() {
        return canExpireback;
    }

    public void setOrderRefundId(int orderRefundId) {
        this.orderRefundId = orderRefundId;
    }

    public int getNonRefundNum() {
        return nonRefundNum;
    }

    public void setNonRefundNum(int nonRefundNum) {
        this.nonRefundNum = nonRefundNum;
    }

    public void setCanExpireback(int canExpireback) {
        this.canExpireback = canExpireback;
    }

    public int getOrderRefundId() {
        return orderRefundId;
    }

    public int getRefundedNum() {
        return refundedNum;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(int canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public int getSecondAreaId() {
        return secondAreaId;
    }

    public void setSecondAreaId(int secondAreaId) {
        this.secondAreaId = secondAreaId;
    }

    public List<OrderItem> getGdmmOrderRefundList() {
        return gdmmOrderRefundList;
    }

    public void setGdmmOrderRefundList(List<OrderItem> gdmmOrderRefundList) {
        this.gdmmOrderRefundList = gdmmOrderRefundList;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getRefunseReason() {
        return refunseReason;
    }

    public void setRefunseReason(String refunseReason) {
        this.refunseReason = refunseReason;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(double shippingFee) {
        this.shippingFee = shippingFee;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its block first, matching super(in) at the start of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.orderItemId);
        dest.writeInt(this.orderId);
        dest.writeInt(this.goodsType);
        dest.writeDouble(this.originalPrice);
        dest.writeDouble(this.productPrice);
        dest.writeInt(this.status);
        dest.writeInt(this.canBackgoods);
        dest.writeInt(this.canExpireback);
        dest.writeString(this.canRefundAmount);
        dest.writeInt(this.refundingNum);
        dest.writeDouble(this.refundAmount);
        dest.writeInt(this.areaId);
        dest.writeInt(this.orderRefundId);
        dest.writeInt(this.secondAreaId);
        dest.writeInt(this.canUseCoupon);
        dest.writeInt(this.refundedNum);
        dest.writeInt(this.nonRefundNum);
        dest.writeString(this.refunseReason);
        dest.writeDouble(this.shippingFee);
        // A null list is written as a marker, so the reader restores null rather than failing.
        dest.writeTypedList(this.goodsCardList);
        dest.writeTypedList(this.gdmmOrderRefundList);

        //公共部分
        dest.writeInt(this.goodsId);
        dest.writeInt(this.productId);
        dest.writeString(this.goodsName);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.num);
        dest.writeString(this.specifications);
        dest.writeInt(this.createTime);
    }
}
