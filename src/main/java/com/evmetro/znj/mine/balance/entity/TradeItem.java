/*
 * Trade rows for one month together with an amount; TradePresenter passes it to the view
 * unchanged.
 */
package com.evmetro.znj.mine.balance.entity;

import java.util.List;

/**
 * 某月的交易记录与合计
 */
public class TradeItem {

    private List<TradeInfo> tradeInfos;
    private double amount;

    public List<TradeInfo> getTradeInfos() {
        return tradeInfos;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
