/*
 * Drives the scan-pay screen's network work through one PayRequest. queryOnlinePayOptions loads
 * the payment methods while a loading indicator shows and hands the list to the view.
 * createOrderFromServer chains two requests: it creates the scan-code order, then uses that order
 * to fetch payment parameters for the chosen method. The combined result reaches the view along
 * with the same payMethodId.
 */
package com.evmetro.znj.mine.scancode.pay;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.locallife.pay.PayRequest;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class ScanCodePayPresenter extends VerifyCodePresenter implements ScanCodePayContract.Presenter {
    ScanCodePayContract.View contractView;
    /**
     * One PayRequest serves both calls for the whole life of the presenter.
     */
    private final PayRequest mPayRequest;

    public ScanCodePayPresenter(ScanCodePayContract.View view) {
        contractView = view;
        // Registering with the view here means the view must exist before construction;
        // ScanCodePayActivity passes itself.
        contractView.setPresenter(this);
        mPayRequest = new PayRequest();
    }

    /**
     * Left empty: this screen loads its data through queryOnlinePayOptions instead.
     */
    @Override
    public void getData() {

    }

    @Override
    public void queryOnlinePayOptions() {
        SimpleDisposableObserver<List<PaymentInfo>> subscriber =
                mPayRequest.queryOnlinePayOptions()
                        .compose(RxUtil.<List<PaymentInfo>>applyLoadingIndicator(contractView))
                        .subscribeWith(new SimpleDisposableObserver<List<PaymentInfo>>() {
                            @Override
                            public void onNext(List<PaymentInfo> paymentInfoList) {
                                contractView.showOnlinePayOptions(paymentInfoList);
                            }
                        });
        addSubscribe(subscriber);
    }

    @Override
    public void createOrderFromServer(String shopId, String price, final int payMethodId) {
        SimpleDisposableObserver<ResponseCreateOrderItem> subscriber =
                mPayRequest.createScanCodeOrder(shopId, price, payMethodId)
                        .flatMap(new Function<ResponseOrderInfo, ObservableSource<ResponseCreateOrderItem>>() {
                            @Override
                            public ObservableSource<ResponseCreateOrderItem> apply(ResponseOrderInfo item) throws Exception {
                                // The parameter request starts only after the order is created,
                                // and an error in either step reaches the same observer.
                                return mPayRequest.queryOnlinePaymentParams(payMethodId, 1, item);
                            }
                        })
                        .compose(RxUtil.<ResponseCreateOrderItem>transformerRetryWhen(contractView))
                        .subscribeWith(new SimpleDisposableObserver<ResponseCreateOrderItem>() {
                            @Override
                            public void onNext(ResponseCreateOrderItem item) {
                                contractView.onCreateOrderSuccess(item, payMethodId);
                            }
                        });
        addSubscribe(subscriber);
    }
}
