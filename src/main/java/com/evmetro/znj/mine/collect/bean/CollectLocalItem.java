package com.evmetro.znj.mine.collect.bean;

/**
 * 收藏的商品
 */
public class CollectLocalItem extends CollectItem {

    private String groupid;
    private String groupimage;
    private String goodname;
    private String shopprice;
    private String marketprice;
    private int showMarketPrice;
    private int productStatus;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupimage() {
        return groupimage;
    }

    public void setGroupimage(String groupimage) {
        this.groupimage = groupimage;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getShopprice() {
        return shopprice;
    }

    public void setShopprice(String shopprice) {
        this.shopprice = shopprice;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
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
