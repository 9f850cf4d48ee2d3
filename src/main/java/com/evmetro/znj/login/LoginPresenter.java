/*
 * Presenter that drives the login screens by wiring user actions to LoginManager and
 * verification-code requests, then reporting results to up to three views. The main view receives
 * login success and failures. The SMS view learns whether a code was sent. The illegal-phone view
 * is told about sends of type "login". Each request is registered with addSubscribe from
 * VerifyCodePresenter, so the base class can dispose it later. The optional views must be attached
 * through their setters, which also hand this presenter back to them.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class LoginPresenter extends VerifyCodePresenter implements LoginContract.Presenter {

    /**
     * Supplied at construction and used for every login result and retry; it is never null-checked
     * here.
     */
    private LoginContract.View mView;
    private LoginContract.PhoneSmsView mPhoneSmsView;
    private LoginContract.IllegalPhoneView mIllegalPhoneView;

    public LoginPresenter(LoginContract.View view) {
        mView = view;
    }

    public void setPhoneSmsView(LoginContract.PhoneSmsView phoneSmsView) {
        mPhoneSmsView = phoneSmsView;
        // Registers this presenter with the view so the view can call back into it.
        mPhoneSmsView.setPresenter(this);
    }

    public void setIllegalPhoneView(LoginContract.IllegalPhoneView illegalPhoneView) {
        mIllegalPhoneView = illegalPhoneView;
        mIllegalPhoneView.setPresenter(this);
    }

    @Override
    public void getUserInfo() {
        // Set before the fetch so the profile request goes out with cookies attached.
        LoginManager.setNeedAttachCookie(true);
        addSubscribe(LoginManager.getUserInfoFromServer()
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo value) {
                        mView.showLoginSuccess();
                    }
                }));
    }

    @Override
    public void obtainVerifyCode(String phone, final String type) {
        // The result of subscribeWith is cast back to SimpleDisposableObserver so that it matches
        // addSubscribe.
        addSubscribe((SimpleDisposableObserver<Boolean>)super.obtainVCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, mView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        // Only "login" codes notify the illegal-phone view, and only when that
                        // view was attached.
                        if ("login".equals(type) && mIllegalPhoneView != null) {
                            mIllegalPhoneView.sendVerifyCodeSuccess();
                        }
                    }
                }));
    }

    @Override
    public void obtainVerifyCodeBySmsLogin(String phone, final String type) {
        // Uses a separate endpoint variant that returns UserStateInfo. Retry is bound to the SMS
        // view, so it must be set before this is called.
        addSubscribe(RetrofitManager.getInstance().getApiService().obtainVerifyCode2(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, 320)
                .map(RxUtil.<UserStateInfo>transformerJson())
                .compose(RxUtil.<UserStateInfo>transformerRetryWhen(mPhoneSmsView))
                .subscribeWith(new SimpleDisposableObserver<UserStateInfo>() {
                    @Override
                    public void onNext(UserStateInfo value) {
                        // Called only after the code request succeeds, so the view starts its
                        // countdown only then.
                        mPhoneSmsView.showNewUser(value.isNewUser());
                    }
                }));
    }

    @Override
    public void submitLoginRequest(String userName, String password) {

        addSubscribe(LoginManager.getUserInfo(userName, password)
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo value) {
                        mView.showLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            // Error code 2017 goes to a dedicated view callback. Other
                            // ApiException codes fall back to the default handling.
                            if (2017 == ((ApiException) e).getCode()) {
                                mView.onFailureForLoginMultipleAccounts();
                            } else {
                                super.onError(e);
                            }
                        }
                    }
                }));
    }

    @Override
    public void submitLoginRequest(String loginName, String vcode, String invitationCode) {
        addSubscribe(LoginManager.getUserInfo(loginName, vcode, invitationCode)
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo value) {
                        mView.showLoginSuccess();
                    }
                }));
    }

    @Override
    public void submitLoginRequest2(String phone, final String password, String vcode) {
        //先校验验证码，若验证码校验通过后，再请求登录接口
        addSubscribe(super.checkVCode(Constants.Url.CHECK_VERIFY_CODE, phone, vcode, "login")
                .flatMap(value -> LoginManager.getUserInfo(phone, password))
                .compose(RxUtil.<UserInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {
                    @Override
                    public void onNext(UserInfo value) {
                        mView.showLoginSuccess();
                    }
                }));
    }
}
