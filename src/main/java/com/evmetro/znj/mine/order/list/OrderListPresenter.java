/*
 * Runs the order list screen's network calls and routes each result back to the view. Each call
 * builds an Observable from a service obtained from RetrofitManager, unwraps the response with an
 * RxUtil transformer, adds retry handling, and passes the subscription to addSubscribe, which is
 * inherited from OrderPresenter. The position argument is never sent to a service; it is carried
 * through to the callback so the view can update that row.
 */
package com.evmetro.znj.mine.order.list;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.detail.presenter.OrderPresenter;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;

public class OrderListPresenter extends OrderPresenter implements OrderListContract.Presenter {
    /**
     * Both services are fetched once in the constructor. The timestamp call in queryPayPrams
     * instead goes through getApiService each time it runs.
     */
    private final UserService mApiService;
    private final LocalLifeService localLifeService;
    private final OrderListContract.View mOrderListView;

    public OrderListPresenter(OrderListContract.View orderListView) {
        mOrderListView = orderListView;
        mApiService = RetrofitManager.getInstance().getUserService();
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    /**
     * Does nothing here; in this class, order data is loaded only through queryOrderList.
     */
    @Override
    public void getData() {
    }

    @Override
    public void queryOrderList(int orderStatus, String searchKey, int currentPage, int pageSize) {
        // Status, search key and paging values are sent as given. Only this call and
        // confirmReceiptGoods attach a loading indicator, and only this observer is given the view
        // in its constructor.
        Observable<List<OrderInfo>> observable = mApiService.queryOrderList("gdmmOrder", orderStatus, searchKey, currentPage, pageSize)
                .map(RxUtil.<List<OrderInfo>>transformerJson())
                .compose(RxUtil.<List<OrderInfo>>transformerRetryWhen())
                .compose(RxUtil.<List<OrderInfo>>applyLoadingIndicator(mOrderListView, null));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<List<OrderInfo>>(mOrderListView) {

            @Override
            public void onNext(List<OrderInfo> orderInfo) {
                mOrderListView.showContent(orderInfo);
            }
        }));
    }

    @Override
    public void confirmReceiptGoods(final int position, int orderId) {

        Observable<List<ProductInfo>> observable =
                mApiService.invokeGoods("gdmmOrder", "receiveGoods", String.valueOf(orderId))
                        .map(RxUtil.<List<ProductInfo>>transformerJson())
                        .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen())
                        .compose(RxUtil.<List<ProductInfo>>applyLoadingIndicator(mOrderListView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
            @Override
            public void onNext(List<ProductInfo> orderInfo) {
                super.onNext(orderInfo);
                mOrderListView.showConfirmReceiptGoodsSuccess(position, orderInfo);
            }
        }));
    }

    @Override
    public void deleteOrder(final int position, int orderId) {
        // The response is reduced to a Boolean by transformerBaseJson, and the view is told of the
        // deletion on onNext without looking at that value.
        addSubscribe(mApiService.deleteOrder("gdmmOrder", orderId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mOrderListView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        mOrderListView.showDeleteOrderSuccess(position);
                    }
                }));
    }

    @Override
    public void queryPayPrams(final String parentSn, final int payType, final int orderId, long orderTime, final int position, final boolean isComboOrder) {
        // Fetches the server time first, so expiry is judged against the server's clock rather
        // than the device's.
        addSubscribe(RetrofitManager.getInstance().getApiService().getTimeStamp()
                .map(RxUtil.<Integer>transformerJson())
                .flatMap(t -> {
                    // orders can be paid within 900 seconds of creation
                    if (900L - (t - orderTime) > 0L) {
                        return getPayParams(payType, String.valueOf(orderId));
                    } else {
                        // Code -500 is the marker that onError below checks for to show the expiry
                        // tip.
                        return Observable.error(new ApiException(-500, "order is expired", null));
                    }
                })
                .compose(RxUtil.<PayParamItem>transformerRetryWhen(mOrderListView))
                .subscribeWith(new SimpleDisposableObserver<PayParamItem>() {

                    @Override
                    public void onNext(PayParamItem paramItem) {
                        // The first argument of queryPayPrams is passed back to the view unchanged
                        // as the pay name.
                        mOrderListView.showQueryPayParmsSuccess(paramItem, parentSn, payType, isComboOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An ApiException with code -500 shows the expiry tip for the row in place
                        // of the default error handling. Any other ApiException goes to the
                        // inherited onError.
                        if (e != null && e instanceof ApiException) {
                            if (((ApiException) e).getCode() == -500) {
                                mOrderListView.showExpiredTips(position);
                                return;
                            } else {
                                super.onError(e);
                                return;
                            }
                        }

                    }
                }));
    }
}
