/*
 * Describes a favourite product: group id, image, name, shop and market prices, and two int flags
 * for showing the market price and for product status.
 */
package com.evmetro.znj.mine.collect.bean;

/**
 * 收藏的商品
 */
public class CollectLocalItem extends CollectItem {

    private String groupid;
    private String groupimage;
    private String goodname;
    /**
     * Both prices are Strings with no setters; only showMarketPrice and productStatus can be
     * changed through this class.
     */
    private String shopprice;
    private String marketprice;
    /**
     * Int flags default to 0 when never set. The values they may hold are not defined here.
     */
    private int showMarketPrice;
    private int productStatus;

    public String getGroupid() {
        return groupid;
    }

    public String getGroupimage() {
        return groupimage;
    }

    public String getGoodname() {
        return goodname;
    }

    public String getShopprice() {
        return shopprice;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public int getShowMarketPrice() {
        return showMarketPrice;
    }

    public void setShowMarketPrice(int showMarketPrice) {
        this.showMarketPrice = showMarketPrice;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }
}
