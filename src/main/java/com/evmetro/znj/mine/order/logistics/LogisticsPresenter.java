/*
 * Fetches shipping details for one order and shows them on the logistics view. getLogisticsDetail
 * builds an Rx chain from the user service: the response envelope is unwrapped, retry and
 * loading-indicator transformers are applied, and each result reaches the view through
 * showContent.
 */
package com.evmetro.znj.mine.order.logistics;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class LogisticsPresenter extends RxPresenter implements LogisticsContract.Presenter {

    private final UserService mApiService;
    private LogisticsContract.View mView;
    private Context mContext;

    public LogisticsPresenter(LogisticsContract.View view, Context context) {
        mView = view;
        mContext = context;
        mApiService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {

    }

    @Override
    public void getLogisticsDetail(int orderId) {
        // The subscription is registered with addSubscribe from RxPresenter, so it is tracked with
        // the presenter's other work. The order id goes to the service unchanged.
        addSubscribe(mApiService.queryLogisticsDetail("gdmmOrder", "queryShipping", orderId)
                .map(RxUtil.<LogisticsInfo>transformerJson())
                .compose(RxUtil.<LogisticsInfo>transformerRetryWhen())
                .compose(RxUtil.<LogisticsInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<LogisticsInfo>() {
                    @Override
                    public void onNext(LogisticsInfo info) {
                        mView.showContent(info);
                    }
                })
        );
    }
}
