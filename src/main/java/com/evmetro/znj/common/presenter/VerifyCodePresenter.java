/*
 * Wraps the verification-code endpoints of the API service as Observables that emit a Boolean
 * mapped from the server's base JSON response by RxUtil.transformerBaseJson. The overloads differ
 * in how much they attach. The shortest obtain and check calls only subscribe on the io scheduler.
 * Those taking a BaseView also pass errors through ExceptionEngine.handleException, compose
 * RxUtil's schedulers and tie a loading indicator to that view. The four-String check sits between
 * the two: it translates errors but only subscribes on io. Every call builds its request fresh
 * from the RetrofitManager singleton, and the class keeps no fields of its own.
 */
package com.evmetro.znj.common.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class VerifyCodePresenter extends RxPresenter {
    @Override
    public void getData() {}

    /**
     * Bare request: only subscribeOn(io) is applied, so the caller picks the observing thread and
     * receives the untranslated network or mapping error.
     */
    public Observable<Boolean> obtainVCode(String mobile, String type) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(mobile, type)
                .map(RxUtil.transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same request as the two-argument overload, but any upstream error is replaced by
     * ExceptionEngine.handleException's result before RxUtil's schedulers and the loading
     * indicator bound to loadingCallback are composed on.
     */
    public Observable<Boolean> obtainVCode(String mobile, String type, BaseView loadingCallback) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(mobile, type)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(
                        new Function<Throwable, ObservableSource<? extends Boolean>>() {
                            @Override
                            public ObservableSource<? extends Boolean> apply(Throwable throwable)
                                    throws Exception {
                                // Re-emits the translated error rather than swallowing it, so
                                // subscribers still reach onError.
                                return Observable.error(ExceptionEngine.handleException(throwable));
                            }
                        })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(loadingCallback));
    }

    /**
     * Also sends randstr and the fixed value 320 to the service; error handling, schedulers and
     * loading indicator match the three-argument overload.
     */
    public Observable<Boolean> obtainVCode(String mobile, String type, String randstr, BaseView loadingCallback) {
        return RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(mobile, type, randstr, 320)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(
                        new Function<Throwable, ObservableSource<? extends Boolean>>() {
                            @Override
                            public ObservableSource<? extends Boolean> apply(Throwable throwable)
                                    throws Exception {
                                return Observable.error(ExceptionEngine.handleException(throwable));
                            }
                        })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(loadingCallback));
    }

    /**
     * Checks the entered code for mobile; like the bare obtainVCode, only subscribeOn(io) is
     * applied and errors arrive untranslated.
     */
    public Observable<Boolean> checkVCode(String mobile, String vCode) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(mobile, vCode)
                .map(RxUtil.transformerBaseJson())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Check with translated errors, RxUtil schedulers and a loading indicator bound to
     * loadingCallback.
     */
    public Observable<Boolean> checkVCode(String mobile, String vCode, BaseView loadingCallback) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(mobile, vCode)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable)
                            throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(loadingCallback));
    }

    /**
     * Translates errors through ExceptionEngine but adds no loading indicator and only
     * subscribeOn(io), so the caller still chooses the observing thread.
     */
    public Observable<Boolean> checkVCode(String mobile, String vCode, String randstr, String ticket) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(mobile, ticket, vCode, randstr)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable)
                            throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same four-value check as above, with RxUtil's schedulers and the loading indicator added.
     */
    public Observable<Boolean> checkVCode(String mobile, String vCode, String randstr,
                                          String ticket, BaseView loadingCallback) {
        return RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(mobile, ticket, vCode, randstr)
                .map(RxUtil.transformerBaseJson())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
                    @Override
                    public ObservableSource<? extends Boolean> apply(Throwable throwable)
                            throws Exception {
                        return Observable.error(ExceptionEngine.handleException(throwable));
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(loadingCallback));
    }
}
