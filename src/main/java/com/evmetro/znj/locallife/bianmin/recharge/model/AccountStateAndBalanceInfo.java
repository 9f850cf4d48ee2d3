/*
 * Pairs the account's arrears state with the user's balance so that both can be returned as one
 * result. Each part is null until it is set.
 */
package com.evmetro.znj.locallife.bianmin.recharge.model;

import com.evmetro.znj.mine.balance.entity.BalanceInfo;

/**
 * 户号欠费与用户余额（一并查询）
 */
public class AccountStateAndBalanceInfo {

    private AccountStateBean accountStateBean;
    private BalanceInfo balanceInfo;

    public AccountStateBean getAccountStateBean() {
        return accountStateBean;
    }

    public void setAccountStateBean(AccountStateBean accountStateBean) {
        this.accountStateBean = accountStateBean;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }
}
