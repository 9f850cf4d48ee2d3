/*
 * Runs every coupon request through the same Rx chain and hands the parsed result to one of the
 * three coupon views. Each public method calls a UserService endpoint, maps the JSON reply into a
 * typed object, adds retry and, for most calls, a loading indicator, then registers the
 * subscription with addSubscribe so the RxPresenter base can dispose it. The view is kept as a
 * plain BaseView and cast to the view type each method needs.
 */
package com.evmetro.znj.mine.coupons;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券：各状态数量、按状态分页列表(1 可领取, 2 未使用, 3 已使用, 4 已过期)、领取、下单时可用/不可用的券
 */
public class CouponsPresenter extends RxPresenter implements CouponsContract.Presenter {

    /**
     * Stored as a BaseView and cast per call. Calling a method whose callback needs another view
     * variant, such as getCouponsCount on a plain View, fails with a ClassCastException when the
     * result arrives.
     */
    private final BaseView mView;
    private final UserService mUserService;

    public CouponsPresenter(BaseView view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getCouponsCount() {
        // Unlike the other calls, this one gets no view in the retry transformer or the observer,
        // and has no loading indicator. The count refreshes without any visible progress or
        // view-level error handling.
        addSubscribe(mUserService.getMyCouponsCount()
                .map(RxUtil.<ResponseCouponsCountItem>transformerJson())
                .compose(RxUtil.<ResponseCouponsCountItem>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ResponseCouponsCountItem>() {
                    @Override
                    public void onNext(ResponseCouponsCountItem item) {
                        ((CouponsContract.MainView) mView).showCouponsCount(item);
                    }
                }));
    }

    @Override
    public void getCouponsList(int status, int currentPage, int pageSize) {
        // Request body for the paged list. status goes under the key "type", and the uid is read
        // from LoginManager each time the method is called.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", LoginManager.getUid());
        params.put("type", status);
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        // Order matters: the JSON is mapped first, so retry and the loading indicator act on the
        // typed stream, and the view passed to the observer receives its default handling through
        // super.onNext before showContent runs.
        addSubscribe(mUserService.getCouponsList(params)
                .map(RxUtil.<List<CouponsInfo>>transformerJson())
                .compose(RxUtil.<List<CouponsInfo>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<CouponsInfo>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<CouponsInfo>>(mView) {
                    @Override
                    public void onNext(List<CouponsInfo> list) {
                        super.onNext(list);
                        ((CouponsContract.View) mView).showContent(list);
                    }
                }));
    }

    @Override
    public void obtainCoupons(final int position, int couponId) {
        addSubscribe(mUserService.obtainCoupons(LoginManager.getUid(), couponId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        ((CouponsContract.View) mView).obtainCallback(true, position);
                    }

                    // Failure also reaches the view, reporting false with the same position, after
                    // the base observer has handled the error.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((CouponsContract.View) mView).obtainCallback(false, position);
                    }
                }));
    }

    @Override
    public void obtainAllCoupons() {
        // Claims every available coupon at once. Only onNext is overridden, so
        // obtainAllCouponsCallback runs on success alone, and a failure is left to the base
        // observer.
        addSubscribe(mUserService.obtainAllCoupons(LoginManager.getUid())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        ((CouponsContract.View) mView).obtainAllCouponsCallback();
                    }
                }));
    }

    @Override
    public void getCanUseAndDisableCouponsList(String productJson, int useStatus, int disableStatus) {
        // Result goes to UseView, so this presenter must be built with the order-time selection
        // view for this call to work.
        addSubscribe(mUserService.getCanUseAndDisableCoupons(productJson, useStatus, disableStatus)
                .map(RxUtil.<ResponseCouponsInfoItem>transformerJson())
                .compose(RxUtil.<ResponseCouponsInfoItem>transformerRetryWhen(mView))
                .compose(RxUtil.<ResponseCouponsInfoItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseCouponsInfoItem>(mView) {
                    @Override
                    public void onNext(ResponseCouponsInfoItem item) {
                        super.onNext(item);
                        ((CouponsContract.UseView) mView).showContent(item);
                    }
                }));
    }
}
