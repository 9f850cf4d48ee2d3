/*
 * Maps the integer payment ids found in API data to constants that carry a matching drawable
 * resource.
 */
package com.evmetro.znj.util;

import com.evmetro.znj.R;

/**
 * 支付方式(接口的 payId)和它的图标
 */
public enum Payments {
    UNION(3, R.drawable.payments_ic_union),
    CCB(7, R.drawable.payments_ic_ccb),
    ALIPAY(8, R.drawable.payments_ic_alipay),
    PINGAN(9, R.drawable.payments_ic_pingan),
    WECHAT(11, R.drawable.payments_ic_wechat),
    ORANGE_E(13, R.drawable.payments_ic_orange_e);

    private final int paymentId;
    private final int drawableId;

    Payments(int paymentId, int drawableId) {
        this.paymentId = paymentId;
        this.drawableId = drawableId;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    /**
     * @return payId 对应的支付方式, 没有时为 null
     */
    public static Payments getInstance(int paymentId) {
        // Linear scan over the six constants. The ids are not contiguous, so an unlisted id such
        // as 5 returns null and callers must check for it.
        for (Payments payments : values()) {
            if (payments.paymentId == paymentId) {
                return payments;
            }
        }
        return null;
    }
}
