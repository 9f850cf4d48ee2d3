/*
 * Reports whether the user has a payment password and a login password. The payment state is shown
 * at once from the preference cache, then refreshed from UserService and written back, so the
 * screen may update twice. The login state comes only from the server. Each request is handed to
 * addSubscribe.
 */
package com.evmetro.znj.mine.settings.account.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 账户与安全：是否已设置支付密码、登录密码
 */
public class AccountPresenter extends RxPresenter implements AccountContract.Presenter {

    private final AccountContract.AccountAndSecurityView mView;
    private final UserService mUserService;

    public AccountPresenter(AccountContract.AccountAndSecurityView view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getPaymentPasswordState() {
        // The cached value is shown before the network call, so the screen is filled without
        // waiting.
        mView.showPaymentPasswordState(SharedPreferenceManager.instance().getHasPayPassword());
        addSubscribe(mUserService.hasPaymentPassword()
                .map(RxUtil.<Boolean>transformerJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean hasPayPassword) {
                        // A null response counts as no password, and the cache is overwritten
                        // before the view is told.
                        boolean has = hasPayPassword != null && hasPayPassword;
                        SharedPreferenceManager.instance().setHasPaypassword(has);
                        mView.showPaymentPasswordState(has);
                    }
                }));
    }

    @Override
    public void queryLoginPasswordState() {
        addSubscribe(mUserService.hasLoginPassword()
                .map(RxUtil.<Boolean>transformerJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean hasLoginPassword) {
                        // As with the payment state, null is shown as not set.
                        mView.showLoginPasswordState(hasLoginPassword != null && hasLoginPassword);
                    }
                }));
    }
}
