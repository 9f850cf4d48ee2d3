/*
 * Maps numeric bank card type codes to string resource ids.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.znj.R;

/**
 * 银行卡类型: 0 储蓄卡, 1 信用卡, 2 其他卡
 */
public enum BankType {
    DEBIT(0, R.string.bank_type_debit),
    CREDIT(1, R.string.bank_type_credit),
    OTHER(2, R.string.settings_other_card);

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
        // Searches the three constants in order. Code 1 returns CREDIT's resource, while 5 matches
        // none and falls through to -1, which callers must check first.
        for (BankType bankType : values()) {
            if (bankType.type == type) {
                return bankType.resId;
            }
        }
        return -1;
    }
}
