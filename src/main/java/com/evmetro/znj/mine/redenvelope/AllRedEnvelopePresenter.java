/*
 * Loads red envelope data for the red envelope screens: a paged list and the total usable amount,
 * both keyed by a product JSON string passed straight to the user service. Each request is one
 * chain of JSON unwrapping, retry handling and observation registered through addSubscribe.
 * Results reach the view only through showContent and showRedEnvelopeAmount.
 */
package com.evmetro.znj.mine.redenvelope;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 红包列表(type: 2 可使用, 3 已使用, 4 已过期, 5 下单时可选)与可用红包总额
 */
public class AllRedEnvelopePresenter extends RxPresenter implements AllRedEnvelopeContract.Presenter {

    private final AllRedEnvelopeContract.View mView;
    private final UserService mUserService;

    public AllRedEnvelopePresenter(AllRedEnvelopeContract.View view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getRedEnvelopeList(String productJson, int type, int currentPage, int pageSize) {
        // Unlike the amount request, this chain hands the view to the retry step and the observer,
        // and also composes applyLoadingIndicator with it.
        addSubscribe(mUserService.getRedEnvelopeList(productJson, type, currentPage, pageSize)
                .map(RxUtil.<RedEnvelopeItem>transformerJson())
                .compose(RxUtil.<RedEnvelopeItem>transformerRetryWhen(mView))
                .compose(RxUtil.<RedEnvelopeItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<RedEnvelopeItem>(mView) {
                    @Override
                    public void onNext(RedEnvelopeItem item) {
                        // The base observer's onNext runs before the view is given the item.
                        super.onNext(item);
                        mView.showContent(item);
                    }
                }));
    }

    @Override
    public void getRedEnvelopeAmount(String productJson) {
        addSubscribe(mUserService.getRedEnvelopeAmount(productJson)
                .map(RxUtil.<Double>transformerJson())
                .compose(RxUtil.<Double>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Double>() {
                    @Override
                    public void onNext(Double amount) {
                        // A null amount in the response is shown as 0 instead of being passed on
                        // as null.
                        mView.showRedEnvelopeAmount(amount == null ? 0 : amount);
                    }
                }));
    }
}
