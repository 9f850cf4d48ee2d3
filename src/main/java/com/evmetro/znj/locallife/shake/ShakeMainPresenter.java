/*
 * Runs the two network steps of a shake draw and sends their outcomes to the view.
 * checkShakePermission and queryShakeAward each call the local-life service, unwrap the JSON
 * result, apply RxUtil's retry transformer, and hand the subscription to addSubscribe. Success in
 * the first step calls showCheckResult; the contract describes the page then querying the prize.
 * Success in the second step passes the bean to showShakeContent. Both steps report failure
 * through showFaileShake with the text from messageOf.
 */
package com.evmetro.znj.locallife.shake;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 摇一摇：先查是否还有摇奖资格，再取奖品；失败时把原因交给页面
 */
public class ShakeMainPresenter extends RxPresenter implements ShakeMainContract.Presenter {

    private final ShakeMainContract.View mView;

    public ShakeMainPresenter(ShakeMainContract.View view) {
        mView = view;
    }

    /**
     * Only an ApiException carries a display message; every other Throwable yields null, so the
     * view must accept a null message.
     */
    private static String messageOf(Throwable e) {
        if (e instanceof ApiException) {
            return ((ApiException) e).getDisplayMessage();
        }
        return null;
    }

    @Override
    public void checkShakePermission(String goodsId) {
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .checkShakePermission("gdmmShake", "checkPermission", goodsId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean permitted) {
                        super.onNext(permitted);
                        mView.showCheckResult();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showFaileShake(messageOf(e));
                    }
                }));
    }

    @Override
    public void queryShakeAward(String goodsId) {
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .queryShakeAward("gdmmShake", "shake", goodsId)
                .map(RxUtil.<ShakeRewardBean>transformerJson())
                .compose(RxUtil.<ShakeRewardBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<ShakeRewardBean>() {
                    @Override
                    public void onNext(ShakeRewardBean bean) {
                        super.onNext(bean);
                        mView.showShakeContent(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.showFaileShake(messageOf(e));
                    }
                }));
    }
}
