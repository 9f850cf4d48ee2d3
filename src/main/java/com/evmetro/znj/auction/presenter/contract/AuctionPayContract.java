/*
 * Declares the auction payment screen's contract. The presenter loads the address and the balance,
 * sends and checks a verification code, and submits the payment; each view method is the callback
 * for one of those steps.
 */
package com.evmetro.znj.auction.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;

import java.util.HashMap;

public class AuctionPayContract {

    public interface View extends BaseView<Presenter> {
        void showRecipientAddress(AddressItemBean item);

        void getUserBalance(BalanceInfo userBalanceInfo);

        void checkVerifyCodeSuccess();

        void payAuctionSuccess();
    }

    public interface Presenter extends BasePresenter {
        /**
         * 取默认收货地址
         */
        void getData();

        /**
         * The result arrives through getUserBalance.
         */
        void userBalance(int uid);

        /**
         * 向登录手机号发送短信验证码（大额出价时需要）
         */
        void obtainVerifyCode();

        /**
         * Success arrives through checkVerifyCodeSuccess.
         */
        void checkVerifyCode(String verifyCode);

        /**
         * @param auctionType 拍卖类型（1 一口价，11 增价拍）
         * @param params      amount、goodsId、payPwd、addressId、payMethodId、remark，大额时 phone、vcode
         */
        void auctionPay(int auctionType, HashMap<String, String> params);
    }
}
