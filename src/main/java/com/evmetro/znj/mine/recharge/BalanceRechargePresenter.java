/*
 * Loads the data for the recharge screen and submits recharge orders. getData merges the payment
 * method list and the logged-in user's info into partial RechargeItem updates. getAccountBalance
 * fetches the balance, and sendRechargeRequest picks one of two order paths by payment id. Every
 * chain is added through addSubscribe and reports back through the view's methods.
 */
package com.evmetro.znj.mine.recharge;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

public class BalanceRechargePresenter extends RxPresenter implements BalanceRechargeContract.Presenter {

    private final BalanceRechargeContract.View mView;
    private final UserService mApiService;

    public BalanceRechargePresenter(BalanceRechargeContract.View view) {
        mView = view;
        mApiService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        // mergeDelayError delivers each source's item as soon as it arrives and holds back an
        // error until both sources finish. A failed payment list therefore still lets the user
        // info reach the view.
        addSubscribe(Observable.mergeDelayError(
                mApiService.getPayments("gdmmUserAccount", "payMethod")
                        .map(RxUtil.<List<PaymentInfo>>transformerJson())
                        .compose(RxUtil.<List<PaymentInfo>>transformerRetryWhen())
                        .compose(RxUtil.<List<PaymentInfo>>applyLoadingIndicator(mView))
                        .map(new Function<List<PaymentInfo>, RechargeItem>() {
                            @Override
                            public RechargeItem apply(List<PaymentInfo> paymentInfos) throws Exception {
                                RechargeItem rechargeItem = new RechargeItem();
                                rechargeItem.setList(paymentInfos);
                                return rechargeItem;
                            }
                        }),
                LoginManager.getUserInfo()
                        .map(new Function<UserInfo, RechargeItem>() {
                            @Override
                            public RechargeItem apply(UserInfo userInfo) throws Exception {
                                RechargeItem rechargeItem = new RechargeItem();
                                rechargeItem.setUserInfo(userInfo);
                                return rechargeItem;
                            }
                        })
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleDisposableObserver<RechargeItem>() {
                    @Override
                    public void onNext(RechargeItem rechargeItem) {
                        super.onNext(rechargeItem);
                        mView.showContent(rechargeItem);
                    }
                }));
    }

    @Override
    public void getAccountBalance() {
        // Unlike getData, this chain shows no loading indicator and sets no observer thread here.
        addSubscribe(mApiService.getBalance(LoginManager.getUid())
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>() {
                    @Override
                    public void onNext(BalanceInfo balanceInfo) {
                        mView.showAccountBalance(balanceInfo);
                    }
                })
        );
    }

    @Override
    public void sendRechargeRequest(final double amount, final int payId) {
        final int userId = LoginManager.getUid();
        // Ids 8, 3, 11 and 13 need payment parameters after the order exists, so they take the
        // two-step native path.
        if (payId == 8
                || payId == 3
                || payId == 11
                || payId == 13) {
            //支付宝, 银联, 微信APP, 橙E卡支付
            sendRechargeRequestByNative(amount, payId, userId);
        }

        // Ids 7 and 9 only submit the order and pass the RechargeInfo on. The two checks cannot
        // both match, and any other id sends nothing.
        if (payId == 7 || payId == 9) {
            //建设银行，平安银行
            addSubscribe(mApiService.submitOrderByRecharge(userId, amount, payId)
                    .map(RxUtil.<RechargeInfo>transformerJson())
                    .compose(RxUtil.<RechargeInfo>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<RechargeInfo>() {
                        @Override
                        public void onNext(RechargeInfo rechargeInfo) {
                            mView.submitOrderSuccess(rechargeInfo, payId);
                        }
                    }));
        }
    }

    private void sendRechargeRequestByNative(final double amount, final int payId, final int userId) {
        // The order is created first, and its order id is passed to queryPayParams along with the
        // payment id and a literal 1. The view receives only the final PayParamItem. Example:
        // payId 8 submits the order, then requests parameters for that order, then calls
        // submitOrderSuccess(params, 8).
        addSubscribe(mApiService.submitOrderByRecharge(userId, amount, payId)
                .map(RxUtil.<RechargeInfo>transformerJson())
                .flatMap(new Function<RechargeInfo, ObservableSource<JsonCallback<PayParamItem>>>() {
                    @Override
                    public ObservableSource<JsonCallback<PayParamItem>> apply(RechargeInfo rechargeInfo) throws Exception {
                        return mApiService.queryPayParams(payId, rechargeInfo.getOrderId(), 1);
                    }
                })
                .map(RxUtil.<PayParamItem>transformerJson())
                .compose(RxUtil.<PayParamItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<PayParamItem>() {
                    @Override
                    public void onNext(PayParamItem payParamItem) {
                        mView.submitOrderSuccess(payParamItem, payId);
                    }
                })
        );
    }
}
