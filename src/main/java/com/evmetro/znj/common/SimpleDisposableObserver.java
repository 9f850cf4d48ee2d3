/*
 * Gives RxJava subscribers a base observer that records a successful emission and reports errors
 * either through an attached view or as a short toast; subclasses override onNext or onComplete to
 * act on results.
 */
package com.evmetro.znj.common;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

public class SimpleDisposableObserver<T> extends DisposableObserver<T> {
    private BaseView view;
    /**
     * Set by onNext and not reset in this class, so it stays true after the first item.
     */
    protected boolean isSuccess;

    public SimpleDisposableObserver() {

    }

    public SimpleDisposableObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onNext(T t) {
        isSuccess = true;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // With a view attached, the view handles every error and no toast is shown.
        if (view != null) {
            view.showErrorCallback(e);
            return;
        }
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            int code = exception.getCode();
            String message = exception.getDisplayMessage();
            // Without a view, only an ApiException with a non-empty display message and a code
            // other than 9001 or 200 shows a toast; other errors are only printed.
            if (code != 9001 && code != 200
                    && !StringUtils.isEmpty(message)) {
                ToastUtil.showShortToast(message);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
