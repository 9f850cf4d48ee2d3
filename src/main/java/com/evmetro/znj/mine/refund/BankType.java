package com.evmetro.znj.mine.refund;

import com.evmetro.znj.R;

/**
 * 银行卡类型: 1 储蓄卡, 2 信用卡
 */
public enum BankType {
    DEBIT(1, R.string.bank_type_debit),
    CREDIT(2, R.string.bank_type_credit);

    private final int type;
    private final int resId;

    BankType(int type, int resId) {
        this.type = type;
        this.resId = resId;
    }

    /**
     * @return 类型名称的字符串资源, 未知类型为 -1
     */
    public static int getBankTypeResId(int type) {
        for (BankType bankType : values()) {
            if (bankType.type == type) {
                return bankType.resId;
            }
        }
        return -1;
    }
}
