/*
 * Sends payment-password requests through the user service: first-time set or reset with an SMS
 * code, checking the current password, and changing to a new one. Set and change share the same
 * chain and both end in setPasswordSuccess. Checking the old password inspects the raw response
 * instead and reports pass or fail to the view separately.
 */
package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 支付密码：设置、校验原密码、修改
 */
public class PaymentPresenter extends RxPresenter implements PaymentPwdContract.Presenter {

    private final PaymentPwdContract.View mView;
    private final UserService mUserService;

    public PaymentPresenter(PaymentPwdContract.View view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void setPaymentPwd(String password, String vCode) {
        addSubscribe(mUserService.setPaymentPassword(password, vCode)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        // Called without looking at ok; reaching onNext is treated as success.
                        mView.setPasswordSuccess();
                    }
                }));
    }

    @Override
    public void checkOriginalPassword(String password) {
        // There is no transformerBaseJson step here: onNext receives the raw BaseJsonCallback, and
        // its isSuccess flag decides which view callback runs.
        addSubscribe(mUserService.checkPaymentPassword(password)
                .compose(RxUtil.<BaseJsonCallback>transformerRetryWhen(mView))
                .compose(RxUtil.<BaseJsonCallback>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>(mView) {
                    @Override
                    public void onNext(BaseJsonCallback callback) {
                        super.onNext(callback);
                        if (callback.isSuccess()) {
                            mView.checkOriginalPasswordSuccess();
                        } else {
                            // A false isSuccess is reported as a failed check, not through the
                            // observer's error path.
                            mView.checkOriginalPasswordFailed();
                        }
                    }
                }));
    }

    @Override
    public void resetPaymentPassword(String paymentPwd, String randomPassword) {
        // Uses the same success callback as setPaymentPwd, so the view cannot tell a change from a
        // first-time set.
        addSubscribe(mUserService.resetPaymentPassword(paymentPwd, randomPassword)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        mView.setPasswordSuccess();
                    }
                }));
    }
}
