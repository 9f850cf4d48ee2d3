/*
 * Immutable event carrying the BankInfo that was added; the reference is fixed at construction and
 * is whatever the poster passed, null included.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.znj.mine.settings.bank.model.BankInfo;

/**
 * 添加了银行卡 (EventBus 事件), 退款页据此显示新卡
 */
public class AddBankCardEvent {
    private final BankInfo bankInfo;

    public AddBankCardEvent(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public BankInfo getBankInfo() {
        return bankInfo;
    }
}
