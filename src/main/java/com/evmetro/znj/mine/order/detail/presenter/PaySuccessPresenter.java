/*
 * Loads the orders settled by a payment, identified by the parent order serial, and gives them to
 * the pay-success view. getData makes one user-service request with fixed module and action names.
 * It parses the JSON into a ResponseOrderInfo, retries according to the RxUtil policy, shows the
 * view's loading indicator, and registers the subscription through addSubscribe.
 */
package com.evmetro.znj.mine.order.detail.presenter;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.main.presenter.BasePresenter;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class PaySuccessPresenter extends BasePresenter {
    private UserService userService;
    private PaySuccessContract.View mView;
    /**
     * Given at construction; it is the only variable part of the request.
     */
    private String parentOrderSn;

    public PaySuccessPresenter(PaySuccessContract.View view, String parentOrderSn) {
        this.parentOrderSn=parentOrderSn;
        mView=view;
    }

    @Override
    public void getData() {
        addSubscribe(RetrofitManager.getInstance().getUserService()
                .queryPayBackOrderList("gdmmOrder", "queryOrderListAfterPayBack", parentOrderSn)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>() {
                    @Override
                    public void onNext(ResponseOrderInfo orderInfo) {
                        super.onNext(orderInfo);
                        // The parsed result is passed on as is, with no check on its contents.
                        mView.showResponseInfo(orderInfo);
                    }
                })
        );
    }
}
