/*
 * Holds one cart item: its ids, name, thumbnail, count, prices, bank area grouping values, stock
 * and status, a start and end time, order limits and a coupon flag, plus client-side booleans for
 * selection and for why an item is abnormal. Every field has a plain getter and setter with no
 * checks, so any value, including null strings and negative numbers, is stored as given.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

public class CartChild {

    /**
     * Identifies the cart line itself, separate from goodsId and productId; the presenter's
     * quantity updates and deletes are keyed by cart item ids.
     */
    private int cartItemId;
    private int goodsId;
    private int productId;
    private String goodsName;
    private String thumbnail;
    /**
     * AbnormalAdapter shows this with an x prefix; nothing here bounds it against lowerOrders,
     * upperOrders or productStock.
     */
    private int num;
    private float price;
    private float marketPrice;
    private String specificationString;
    /**
     * bankAreaId, bankName and bankCode match the three values
     * FilterOrderInfo.getOrderListByAreaId stores on a new area group.
     */
    private int bankAreaId;
    private String bankName;
    private String bankCode;
    private int goodsType;
    private int isBank;
    private int productStatus;
    private int productStock;
    private String bankDisplay;
    /**
     * Start and end times are plain long values; nothing in this class compares them or sets
     * isOutOfDate from them.
     */
    private long productEndTime;
    private long productStartTime;
    /**
     * Both limits are only stored; no setter here requires lowerOrders to be at most upperOrders.
     */
    private int lowerOrders;
    private int upperOrders;
    /**
     * An int here, while OrderListWithBankType keeps its canUseCoupon as a boolean.
     */
    private int canUseCoupon;
    /**
     * Client-side flags, all false on a new object. isSelected and isSelectedDel are independent,
     * so setting one never changes the other. AbnormalAdapter reads isSoldOut, isOffShelf and
     * isOutOfDate in that priority.
     */
    private boolean isSelected, isSelectedDel, isSoldOut, isOutOfDate, isOffShelf;
    private int secondAreaId;

    public int getSecondAreaId() {
        return secondAreaId;
    }

    public void setSecondAreaId(int secondAreaId) {
        this.secondAreaId = secondAreaId;
    }

    /**
     * Boolean accessors use the isX and setX form, so each setter name drops the is prefix of its
     * field.
     */
    public boolean isOffShelf() {
        return isOffShelf;
    }

    public void setOffShelf(boolean offShelf) {
        isOffShelf = offShelf;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
    }

    public boolean isOutOfDate() {
        return isOutOfDate;
    }

    public void setOutOfDate(boolean outOfDate) {
        isOutOfDate = outOfDate;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(int canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelectedDel() {
        return isSelectedDel;
    }

    public void setSelectedDel(boolean selectedDel) {
        isSelectedDel = selectedDel;
    }

    public int getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(int cartItemId) {
        this.cartItemId = cartItemId;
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

    /**
     * AbnormalAdapter passes this as-is to SimpleDraweeView.setImageURI.
     */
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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getSpecificationString() {
        return specificationString;
    }

    public void setSpecificationString(String specificationString) {
        this.specificationString = specificationString;
    }

    public int getIsBank() {
        return isBank;
    }

    public void setIsBank(int isBank) {
        this.isBank = isBank;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public int getProductStock() {
        return productStock;
    }

    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getBankDisplay() {
        return bankDisplay;
    }

    public void setBankDisplay(String bankDisplay) {
        this.bankDisplay = bankDisplay;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankAreaId() {
        return bankAreaId;
    }

    public void setBankAreaId(int bankAreaId) {
        this.bankAreaId = bankAreaId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public long getProductEndTime() {
        return productEndTime;
    }

    public void setProductEndTime(long productEndTime) {
        this.productEndTime = productEndTime;
    }

    public int getLowerOrders() {
        return lowerOrders;
    }

    public void setLowerOrders(int lowerOrders) {
        this.lowerOrders = lowerOrders;
    }

    public int getUpperOrders() {
        return upperOrders;
    }

    public void setUpperOrders(int upperOrders) {
        this.upperOrders = upperOrders;
    }

    public long getProductStartTime() {
        return productStartTime;
    }

    public void setProductStartTime(long productStartTime) {
        this.productStartTime = productStartTime;
    }
}
