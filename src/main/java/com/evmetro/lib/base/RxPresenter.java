/*
 * Collects the subscriptions a presenter starts into one lazily created CompositeDisposable, so a
 * single unSubscribe call cancels them all.
 */
package com.evmetro.lib.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有本 Presenter 发起的订阅，在页面解绑({@link #unSubscribe()})时统一取消
 */
public class RxPresenter implements BasePresenter {

    protected CompositeDisposable mCompositeDisposable;

    public void addSubscribe(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getData() {
    }

    @Override
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription but leaves the container usable, so
            // addSubscribe still works after a page binds again.
            mCompositeDisposable.clear();
        }
    }
}
