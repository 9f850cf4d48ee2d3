/*
 * Sends the login password reset request and reports success to the view. The request is built
 * with RxJava: the response is mapped, errors are converted, schedulers are applied, and the
 * subscription is registered with the presenter so that unSubscribe can dispose it.
 */
package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ModifyLoginPasswordPresenter extends RxPresenter implements ModifyLoginContract.Presenter {

    /**
     * Holds the view for the presenter's whole life; the activity calls unSubscribe in onDestroy
     * so no callback reaches it afterwards.
     */
    private ModifyLoginContract.View mView;

    public ModifyLoginPasswordPresenter(ModifyLoginContract.View view) {
        mView = view;
    }

    @Override
    public void resetLoginPassword(String phone, String password, String verifyCode) {
        // The call goes to the fixed Constants.Url.RESET_PWD address with the phone, password and
        // verification code passed in unchanged.
        SimpleDisposableObserver<Boolean> subscribeWith = RetrofitManager.getInstance().getUserService()
                .modifyLoginPwd(Constants.Url.RESET_PWD, phone, password, verifyCode)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.modifyLoginPwdCallback();
                    }
                });
        // subscribeWith returns the observer itself, so adding it here lets unSubscribe dispose
        // the request.
        addSubscribe(subscribeWith);
    }
}
