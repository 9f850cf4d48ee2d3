/*
 * Drives the auction payment screen through five steps: loading the default delivery address,
 * loading the user's balance, sending an SMS verification code, checking that code, and submitting
 * the payment. Each method starts a request, hands its subscription to addSubscribe and reports
 * back through one view callback. The sending and checking calls come from VerifyCodePresenter,
 * and both use the phone number stored in SharedPreferenceManager, so the code is sent to and
 * checked against the same number. The order of the steps, such as checking the code before
 * paying, is left to the view.
 */
package com.evmetro.znj.auction.presenter;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.auction.presenter.contract.AuctionPayContract;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.locallife.pay.PayRequest;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;

/**
 * 拍卖出价支付：默认收货地址、余额、大额时的短信验证、用余额支付出价
 */
public class AuctionPayPresenter extends VerifyCodePresenter implements AuctionPayContract.Presenter {

    private AuctionPayContract.View mView;

    public AuctionPayPresenter(AuctionPayContract.View view) {
        mView = view;
    }

    @Override
    public void getData() {
        // Unlike the other requests here, this observer is created without the view argument.
        addSubscribe(new PayRequest().queryDefaultAddress()
                .subscribeWith(new SimpleDisposableObserver<AddressItemBean>() {
                    @Override
                    public void onNext(AddressItemBean bean) {
                        super.onNext(bean);
                        mView.showRecipientAddress(bean);
                    }
                }));
    }

    @Override
    public void userBalance(int uid) {
        addSubscribe(RetrofitManager.getInstance().getUserService().getBalance(uid)
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>(mView) {
                    @Override
                    public void onNext(BalanceInfo info) {
                        super.onNext(info);
                        mView.getUserBalance(info);
                    }
                }));
    }

    @Override
    public void obtainVerifyCode() {
        // Passes "sendpay" with the phone number. This observer has no onNext override, so a
        // result reaches only the base observer.
        addSubscribe(obtainVCode(SharedPreferenceManager.instance().getPhone(), "sendpay", mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView)));
    }

    @Override
    public void checkVerifyCode(String verifyCode) {
        // Checks the code against the same stored phone number that obtainVerifyCode sent it to.
        addSubscribe(checkVCode(SharedPreferenceManager.instance().getPhone(), verifyCode, mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        mView.checkVerifyCodeSuccess();
                    }
                }));
    }

    @Override
    public void auctionPay(int auctionType, HashMap<String, String> params) {
        // Sends module "gdmmGoods", action "auctionPay", the auction type and the caller's
        // parameter map. transformerBaseJson turns the response into a Boolean, and the loading
        // indicator wraps the call.
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .auctionPay("gdmmGoods", "auctionPay", auctionType, params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Called when the request emits a result; the Boolean value is not read
                        // here.
                        mView.payAuctionSuccess();
                    }
                }));
    }
}
