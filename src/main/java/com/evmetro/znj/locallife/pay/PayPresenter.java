/*
 * Turns pay-screen actions into RxJava chains built from PayRequest and sends each chain's result
 * to PayContract.View. Buy-now and shopping-cart order creation both run the same three steps in
 * order: a pre-purchase check, the order-creation call, then a request for online payment
 * parameters tagged with where the order came from. Only the item from the last step reaches the
 * view. The other methods each fetch one thing (default address, shipping fees, coupon count, pay
 * options, pay-result data) and pass it to one view method. Every subscription goes through
 * addSubscribe, inherited from VerifyCodePresenter.
 */
package com.evmetro.znj.locallife.pay;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.locallife.pay.entity.RequestPayParamItem;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class PayPresenter extends VerifyCodePresenter implements PayContract.Presenter {
    /**
     * Passed as paySource to queryOnlinePaymentParams: 1 for orders from the buy-now path, 3 for
     * orders from the cart path.
     */
    private static final int BUYNOW = 1;
    private static final int SHOPPINGCART = 3;

    /**
     * Constant true, so isDebug below always returns true.
     */
    private final boolean DEBUG = true;
    private final PayContract.View mView;

    /**
     * Created once with the presenter and supplies every Observable that the methods below
     * subscribe to.
     */
    private final PayRequest mPayRequest;

    public PayPresenter(PayContract.View view) {
        mView = view;
        mPayRequest = new PayRequest();
    }

    public boolean isDebug() {
        return DEBUG;
    }

    @Override
    public void getData() {
    }

    /**
     * flatMap links the check, the creation and the payment-param calls, so each step starts only
     * after the previous one emits. An error at any step skips the remaining steps and goes to the
     * observer's error path. createOrderParams is final because both later steps and onNext read
     * it.
     */
    @Override
    public void createBuynowOrderFromServer(final RequestPayParamItem createOrderParams) {
        addSubscribe(mPayRequest.checkBeforeShopping(createOrderParams)
                .flatMap(new Function<Boolean, ObservableSource<ResponseOrderInfo>>() {
                    @Override
                    public ObservableSource<ResponseOrderInfo> apply(Boolean aBoolean) throws Exception {
                        // The Boolean from the check is never read; any emission from the check
                        // lets order creation go ahead.
                        return mPayRequest.createBuynowOrderFromServer(createOrderParams);
                    }
                })
                .flatMap(new Function<ResponseOrderInfo, ObservableSource<ResponseCreateOrderItem>>() {
                    @Override
                    public ObservableSource<ResponseCreateOrderItem> apply(ResponseOrderInfo responseOrderInfo) throws Exception {
                        // Payment parameters are requested with the method id from the original
                        // request, the BUYNOW source and the order the server just returned.
                        return mPayRequest.queryOnlinePaymentParams(createOrderParams.getPayMethodId(), BUYNOW, responseOrderInfo);
                    }
                })
                .compose(RxUtil.<ResponseCreateOrderItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseCreateOrderItem>(mView) {
                    @Override
                    public void onNext(ResponseCreateOrderItem item) {
                        // The pay method id comes from the request parameters, not from the
                        // response, and is passed back next to the item.
                        mView.onCreateOrderSuccess(item, createOrderParams.getPayMethodId());
                    }
                }));
    }

    /**
     * Same three-step chain as the buy-now path, with three differences: the check and the order
     * both serialize orderInfoList, the order also carries the Integer-keyed note map, and payment
     * params are requested with SHOPPINGCART as the source.
     */
    @Override
    public void createShoppingCartOrderFromServer(final RequestPayParamItem createOrderParams, final List<OrderInfo> orderInfoList, final Map<Integer, String> mNoteMap) {
        addSubscribe(mPayRequest.checkBeforeShopping(createOrderParams, orderInfoList)
                .flatMap(new Function<Boolean, ObservableSource<ResponseOrderInfo>>() {
                    @Override
                    public ObservableSource<ResponseOrderInfo> apply(Boolean aBoolean) throws Exception {
                        return mPayRequest.createShoppingCartOrderFromServer(createOrderParams, orderInfoList, mNoteMap);
                    }
                })
                .flatMap(new Function<ResponseOrderInfo, ObservableSource<ResponseCreateOrderItem>>() {
                    @Override
                    public ObservableSource<ResponseCreateOrderItem> apply(ResponseOrderInfo responseOrderInfo) throws Exception {
                        return mPayRequest.queryOnlinePaymentParams(createOrderParams.getPayMethodId(), SHOPPINGCART, responseOrderInfo);
                    }
                })
                .compose(RxUtil.<ResponseCreateOrderItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseCreateOrderItem>(mView) {
                    @Override
                    public void onNext(ResponseCreateOrderItem item) {
                        mView.onCreateOrderSuccess(item, createOrderParams.getPayMethodId());
                    }
                }));
    }

    @Override
    public void queryDefaultAddress() {
        // If the account has no addresses, the request completes without emitting, so
        // showRecipientAddress is not called. This observer is built without the view, unlike the
        // order chains.
        addSubscribe(mPayRequest.queryDefaultAddress()
                .subscribeWith(new SimpleDisposableObserver<AddressItemBean>() {
                    @Override
                    public void onNext(AddressItemBean bean) {
                        mView.showRecipientAddress(bean);
                    }
                }));
    }

    @Override
    public void queryShippingFee(final List<OrderInfo> orderInfos, int addressId) {
        // Each fee reply has already been written into its OrderInfo, so onNext just redraws the
        // same list. It runs once per order whose fee came back, and not at all when no order
        // qualifies for a fee.
        addSubscribe(mPayRequest.queryShippingFee(orderInfos, addressId)
                .compose(RxUtil.<ShippingFeeInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ShippingFeeInfo>() {
                    @Override
                    public void onNext(ShippingFeeInfo info) {
                        mView.showOrderContent(orderInfos);
                    }
                }));
    }

    @Override
    public void getCouponsCount(List<OrderInfo> list) {
        // Only the number of coupons reaches the view. The request asks for every coupon in a
        // single page, so list.size() is the full count.
        addSubscribe(mPayRequest.queryCouponsCount(list)
                .subscribeWith(new SimpleDisposableObserver<List<CouponsInfo>>() {
                    @Override
                    public void onNext(List<CouponsInfo> list) {
                        mView.showCouponsCounts(list.size());
                    }
                }));
    }

    @Override
    public void queryOnlinePayOptions() {
        addSubscribe(mPayRequest.queryOnlinePayOptions()
                .subscribeWith(new SimpleDisposableObserver<List<PaymentInfo>>() {
                    @Override
                    public void onNext(List<PaymentInfo> list) {
                        mView.showOnlinePayOptions(list);
                    }
                }));
    }

    @Override
    public void queryPayResultData(final ResponseOrderInfo responseOrderInfo) {
        // Result-page data is two requests zipped together; see PayRequest.queryPayResultData.
        addSubscribe(mPayRequest.queryPayResultData(responseOrderInfo)
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>() {
                    @Override
                    public void onNext(ResponseOrderInfo responseOrderInfo) {
                        mView.openPayResultActivity(responseOrderInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; then the result screen still
                        // opens, with null in place of the order data.
                        super.onError(e);
                        mView.openPayResultActivity(null);
                    }
                }));
    }
}
