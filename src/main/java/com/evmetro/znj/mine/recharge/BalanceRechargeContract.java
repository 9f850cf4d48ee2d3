/*
 * Pairs the recharge view and presenter interfaces. The view has two submitOrderSuccess overloads:
 * one takes payment parameters for in-app payment SDKs, the other takes recharge info carrying a
 * bank URL. The payType argument is the payment id.
 */
package com.evmetro.znj.mine.recharge;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;

public class BalanceRechargeContract {

    public interface View extends BaseView<Presenter> {

        void showContent(RechargeItem rechargeItem);

        void submitOrderSuccess(PayParamItem payParamItem, int payId);

        void submitOrderSuccess(RechargeInfo rechargeInfo, int payId);

        void showAccountBalance(BalanceInfo balanceInfo);
    }

    public interface Presenter extends BasePresenter {
        void sendRechargeRequest(double amount, int payType);

        void getAccountBalance();
    }
}
