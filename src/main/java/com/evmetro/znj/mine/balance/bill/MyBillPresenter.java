/*
 * Fetches the months that have trades and hands them to the bill view. The request is mapped with
 * RxUtil.transformerJson, wrapped in the view-aware retry and loading-indicator transformers, and
 * the subscription is registered through addSubscribe.
 */
package com.evmetro.znj.mine.balance.bill;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 我的账单：有交易记录的月份
 */
public class MyBillPresenter extends RxPresenter implements MyBillContarct.Presenter {

    private final MyBillContarct.View mView;

    public MyBillPresenter(MyBillContarct.View view) {
        mView = view;
    }

    @Override
    public void getData() {
        addSubscribe(RetrofitManager.getInstance().getUserService().getTradeMonths()
                .map(RxUtil.<List<Integer>>transformerJson())
                .compose(RxUtil.<List<Integer>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<Integer>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<Integer>>(mView) {
                    @Override
                    public void onNext(List<Integer> months) {
                        // super.onNext runs first; the list then goes to the view as received, not
                        // converted to month numbers as BalancePresenter does.
                        super.onNext(months);
                        mView.bindTradeMonths(months);
                    }
                }));
    }
}
