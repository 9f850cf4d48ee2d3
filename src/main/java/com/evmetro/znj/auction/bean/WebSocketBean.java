/*
 * Holds one auction WebSocket message: a message type string, which has a getter only, and its
 * payload object.
 */
package com.evmetro.znj.auction.bean;

/**
 * 拍卖 websocket 推送的一条消息：webSocket 为消息类型（auctionOfferList、auctionDetail、auctionMoney）
 */
public class WebSocketBean {

    private String webSocket;
    private WebSocketData data;

    public String getWebSocket() {
        return webSocket;
    }

    public WebSocketData getData() {
        return data;
    }

    public void setData(WebSocketData data) {
        this.data = data;
    }
}
