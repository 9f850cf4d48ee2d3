/*
 * Holds the orders of one bank area together with that area's bank name, code, display text and
 * two flags, keeping one OrderInfo per shop. getOrderInfo finds or creates a shop's entry, so
 * callers can add items shop by shop without first checking what already exists.
 */
package com.evmetro.znj.locallife.shoppingcart.model;

import com.evmetro.znj.mine.order.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderListWithBankType {
    private int bankAreaId;
    //银行名称
    private String bankName;
    //银行专属id
    private String bankCode;

    //是否包含实物( false 纯服务订单 true 实物订单)
    private boolean containsPhysicalGoods;
    //是否能用优惠券
    private boolean canUseCoupon;
    /**
     * Null until it is set or until the first getOrderInfo call creates an empty list.
     */
    private List<OrderInfo> orderInfoList;
    private String bankDisplay;

    public int getBankAreaId() {
        return bankAreaId;
    }

    public void setBankAreaId(int bankAreaId) {
        this.bankAreaId = bankAreaId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankDisplay() {
        return bankDisplay;
    }

    public void setBankDisplay(String bankDisplay) {
        this.bankDisplay = bankDisplay;
    }

    public boolean isContainsPhysicalGoods() {
        return containsPhysicalGoods;
    }

    public void setContainsPhysicalGoods(boolean containsPhysicalGoods) {
        this.containsPhysicalGoods = containsPhysicalGoods;
    }

    public boolean isCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(boolean canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public List<OrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<OrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    /**
     * Searches the list in order by shopId and returns the first match, ignoring shopName for an
     * existing entry; otherwise it appends a new entry. Calling with shop 7, then shop 9, then
     * shop 7 again leaves two entries, and the third call returns the first one.
     */
    public OrderInfo getOrderInfo(int shopId, String shopName) {
        if (orderInfoList == null) {
            orderInfoList = new ArrayList<OrderInfo>();
        }

        for (OrderInfo info : orderInfoList) {
            if (info.getShopId() == shopId)
                return info;
        }

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setShopId(shopId);
        orderInfo.setShopName(shopName);
        orderInfoList.add(orderInfo);
        return orderInfo;

    }
}
