/*
 * Carries the coupons picked for a refund: their codes in one string, comma-separated per the
 * class comment, and the number of coupons.
 */
package com.evmetro.znj.mine.returngoods.bean;

/**
 * 退款时选中的券: 券号(逗号分隔)和张数
 */
public class CouponSelectedItem {
    private String cardCodes;
    private int num;

    public String getCardCodes() {
        return cardCodes;
    }

    public void setCardCodes(String cardCodes) {
        this.cardCodes = cardCodes;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
