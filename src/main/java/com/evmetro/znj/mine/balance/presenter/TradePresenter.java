/*
 * Requests one page of trades per call, passing month timestamp, page and page size to the user
 * service unchanged. The call is mapped from JSON, wrapped in the view's retry and
 * loading-indicator transformers, and each page reaches showContent as received.
 */
package com.evmetro.znj.mine.balance.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.balance.entity.TradeItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 某月的余额交易记录
 */
public class TradePresenter extends RxPresenter implements TradeContract.Presenter {

    private final TradeContract.View mView;

    public TradePresenter(TradeContract.View view) {
        mView = view;
    }

    @Override
    public void getTransactionRecord(int monthTimeStamp, int currentPage, int pageSize) {
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .getTransactionRecord(monthTimeStamp, currentPage, pageSize)
                .map(RxUtil.<TradeItem>transformerJson())
                .compose(RxUtil.<TradeItem>transformerRetryWhen(mView))
                .compose(RxUtil.<TradeItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<TradeItem>(mView) {
                    @Override
                    public void onNext(TradeItem item) {
                        // super.onNext runs before the view is updated.
                        super.onNext(item);
                        mView.showContent(item);
                    }
                }));
    }
}
