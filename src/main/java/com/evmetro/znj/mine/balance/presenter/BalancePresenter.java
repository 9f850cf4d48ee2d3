/*
 * Loads the logged-in user's balance and the trade-month timestamps as two requests and merges
 * them with Observable.zip into one BalanceDetailInfo, wrapped in the view's retry and loading
 * transformers. On success it turns each timestamp into a month number for bindTradeMonths, then
 * passes the unchanged details to showBalanceDetail.
 */
package com.evmetro.znj.mine.balance.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceDetailInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 余额页：账户余额与有交易记录的月份
 */
public class BalancePresenter extends RxPresenter implements BalanceContract.Presenter {

    private final BalanceContract.View mView;
    private final UserService mUserService;

    public BalancePresenter(BalanceContract.View view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        // Both observables are only assembled here; no request starts until the zipped chain is
        // subscribed.
        Observable<BalanceInfo> balance = mUserService.getBalance(LoginManager.getUid())
                .map(RxUtil.<BalanceInfo>transformerJson());
        Observable<List<Integer>> months = mUserService.getTradeMonths()
                .map(RxUtil.<List<Integer>>transformerJson());
        // zip emits only after both sources have emitted, pairing them in order, and an error from
        // either ends the combined stream.
        addSubscribe(Observable.zip(balance, months, new BiFunction<BalanceInfo, List<Integer>, BalanceDetailInfo>() {
                    @Override
                    public BalanceDetailInfo apply(BalanceInfo balanceInfo, List<Integer> timeStamps) throws Exception {
                        BalanceDetailInfo info = new BalanceDetailInfo();
                        info.setBalanceInfo(balanceInfo);
                        info.setTimeStamps(timeStamps);
                        return info;
                    }
                })
                .compose(RxUtil.<BalanceDetailInfo>transformerRetryWhen(mView))
                .compose(RxUtil.<BalanceDetailInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<BalanceDetailInfo>(mView) {
                    @Override
                    public void onNext(BalanceDetailInfo info) {
                        super.onNext(info);
                        // Seconds become milliseconds; the 1000L keeps the product in long range,
                        // since 1,600,000,000 times 1000 as an int would pass 2,147,483,647 and
                        // wrap. Calendar.MONTH is 0-based, so January's 0 becomes 1, and the month
                        // follows the device's default time zone.
                        List<Integer> months = new ArrayList<>();
                        Calendar calendar = Calendar.getInstance();
                        for (int timeStamp : info.getTimeStamps()) {
                            calendar.setTimeInMillis(timeStamp * 1000L);
                            months.add(calendar.get(Calendar.MONTH) + 1);
                        }
                        // Month numbers go out before the details, and the details still hold the
                        // raw timestamps.
                        mView.bindTradeMonths(months);
                        mView.showBalanceDetail(info);
                    }
                }));
    }
}
