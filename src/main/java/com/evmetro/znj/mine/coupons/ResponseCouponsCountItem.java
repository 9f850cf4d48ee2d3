/*
 * Holds the coupon counts per status returned by the server: coupons that can be claimed, used
 * coupons, and coupons that can still be used. All default to 0.
 */
package com.evmetro.znj.mine.coupons;

/**
 * 各状态优惠券数量
 */
public class ResponseCouponsCountItem {

    private int canReceiveNum;
    private int usedNum;
    private int canUseNum;

    public int getCanReceiveNum() {
        return canReceiveNum;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public int getCanUseNum() {
        return canUseNum;
    }

}
