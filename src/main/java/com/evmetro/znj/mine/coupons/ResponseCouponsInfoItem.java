/*
 * Holds the order-time coupon lists returned by the server, split into usable and unusable
 * coupons, plus the related product ids.
 */
package com.evmetro.znj.mine.coupons;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单时可用与不可用的优惠券
 */
public class ResponseCouponsInfoItem {

    private ArrayList<CouponsInfo> useCouponsList;
    private ArrayList<CouponsInfo> disableCouponsList;
    private ArrayList<String> productIds;

    /**
     * All three getters return the stored list itself, so a caller that changes it changes this
     * item too, and each returns null if the reply omitted that list.
     */
    public ArrayList<CouponsInfo> getUseCouponsList() {
        return useCouponsList;
    }

    public ArrayList<CouponsInfo> getDisableCouponsList() {
        return disableCouponsList;
    }

    public ArrayList<String> getProductIds() {
        return productIds;
    }

}
