/*
 * Holds the payload of an auction WebSocket message: a group id, the current money, the server and
 * end times, an offer count and a list of offers.
 */
package com.evmetro.znj.auction.bean;

import java.util.List;

/**
 * 拍卖 websocket 推送的内容
 */
public class WebSocketData {

    private String groupId;
    /**
     * Kept as a String, whereas AuctionInfoItem stores its money fields as doubles, so code moving
     * this value there has to convert it.
     */
    private String money;
    /**
     * serverTime and endTime are ints, whereas AuctionInfoItem keeps its times as longs.
     */
    private int serverTime;
    private int endTime;
    private int auctionOfferNum;
    private List<AuctionOfferItem> auctionOfferList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getAuctionOfferNum() {
        return auctionOfferNum;
    }

    public List<AuctionOfferItem> getAuctionOfferList() {
        return auctionOfferList;
    }

    public void setAuctionOfferList(List<AuctionOfferItem> auctionOfferList) {
        this.auctionOfferList = auctionOfferList;
    }
}
