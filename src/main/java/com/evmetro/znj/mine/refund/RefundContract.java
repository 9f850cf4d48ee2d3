/*
 * Declares the MVP contract for the refund flow: an amount-entry view, a confirmation view for the
 * verification code and pay password, and one Presenter that both views share. The presenter's
 * queries each end in a matching RefundView show method, while the code check and submit calls
 * report to ConfirmRefundView.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;

public class RefundContract {

    /**
     * 填写退款金额
     */
    public interface RefundView extends BaseView<Presenter> {

        void showContent(RefundItem data);

        void showBankInfo(BankInfo info);

        void showRefundPoundageFeeRate(double rate);

        void showHasAuthentication(boolean hasAuthentication);

        /**
         * Receives the server message when the real-name status query itself fails, as opposed to
         * the boolean result of a successful query.
         */
        void showHasAuthentication(String msg);

        void showAccountBalance(BalanceInfo info);

        void showRefundTips(String tips);
    }

    /**
     * 确认退款(验证码、支付密码)
     */
    public interface ConfirmRefundView extends BaseView<Presenter> {

        void showCheckVCodeSuccess();

        void showRufundSuccess();
    }

    public interface Presenter extends BasePresenter {

        void getRefundBankInfo();

        void getRefundPoundageFeeRatio();

        void getRefundTips();

        void getAccountBalance();

        void checkRealNameAuthStatus();

        void obtainVerifyCode(String phone);

        void checkVerifyCode(String phone, String verifyCode);

        /**
         * All refund details go in a single call after the confirmation view has collected the
         * code and pay password.
         */
        void submitRefundRequest(String phone, int bankCardId, double amount, String payPassword, int refundWay);
    }
}
