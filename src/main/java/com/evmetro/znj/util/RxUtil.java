package com.evmetro.znj.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 的公共变换: 取出返回数据, 线程切换, 网络错误重试, 加载提示
 */
public class RxUtil {
    private static final int MAX_RETRIES = 2;
    private static final int RETRY_DELAY_MILLIS = 1000;

    /**
     * 取出 JsonCallback 中的数据; 服务器返回错误时以 ApiException 结束
     */
    public static <T> Function<JsonCallback<T>, T> transformerJson() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(JsonCallback<T> callback) throws Exception {
                checkSuccess(callback);
                return callback.getData();
            }
        };
    }

    /**
     * 只关心是否成功的请求
     */
    public static Function<BaseJsonCallback, Boolean> transformerBaseJson() {
        return new Function<BaseJsonCallback, Boolean>() {
            @Override
            public Boolean apply(BaseJsonCallback callback) throws Exception {
                checkSuccess(callback);
                return true;
            }
        };
    }

    private static void checkSuccess(BaseJsonCallback callback) {
        if (callback == null) {
            throw new ApiException(ExceptionEngine.PARSE_ERROR, "数据解析错误", null);
        }
        if (!callback.isSuccess()) {
            throw new ApiException(callback.getCode(), callback.getMsg(), null);
        }
    }

    /**
     * 把请求中的异常转换为 ApiException
     */
    public static <T> Function<Throwable, ObservableSource<T>> transformError() {
        return new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable throwable) throws Exception {
                return Observable.error(ExceptionEngine.handleException(throwable));
            }
        };
    }

    /**
     * 在 io 线程请求, 在主线程回调
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 网络错误时重试, 错误转换为 ApiException; 在 io 线程请求, 在主线程回调
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen() {
        return transformerRetryWhen(null);
    }

    /**
     * 同 {@link #transformerRetryWhen()}, 最终失败时收起页面的加载提示
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                                return errors.zipWith(Observable.range(1, MAX_RETRIES + 1),
                                        new io.reactivex.functions.BiFunction<Throwable, Integer, Object[]>() {
                                            @Override
                                            public Object[] apply(Throwable e, Integer attempt) throws Exception {
                                                return new Object[]{e, attempt};
                                            }
                                        })
                                        .flatMap(new Function<Object[], ObservableSource<?>>() {
                                            @Override
                                            public ObservableSource<?> apply(Object[] pair) throws Exception {
                                                Throwable e = (Throwable) pair[0];
                                                int attempt = (Integer) pair[1];
                                                if (e instanceof IOException && attempt <= MAX_RETRIES) {
                                                    return Observable.timer(RETRY_DELAY_MILLIS * attempt, TimeUnit.MILLISECONDS);
                                                }
                                                return Observable.error(e);
                                            }
                                        });
                            }
                        })
                        .onErrorResumeNext(RxUtil.<T>transformError())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (view != null) {
                                    view.hideLoading();
                                }
                            }
                        });
            }
        };
    }

    /**
     * 请求期间显示页面的加载提示
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(d -> {
                            if (view != null) {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            if (view != null) {
                                view.hideLoading();
                            }
                        });
            }
        };
    }

    /**
     * 请求期间显示给定的加载视图(为 null 时不显示加载提示), 结束时收起页面的加载提示
     */
    public static <T> ObservableTransformer<T, T> applyLoadingIndicator(final BaseView view, final View loadingView) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(d -> {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            if (loadingView != null) {
                                loadingView.setVisibility(View.GONE);
                            }
                            if (view != null) {
                                view.hideLoading();
                            }
                        });
            }
        };
    }

    /**
     * 请求期间显示加载对话框(页面以外的地方, 如对话框中)
     */
    public static <T> ObservableTransformer<T, T> applyLoading(final Context context) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                final Dialog[] dialog = new Dialog[1];
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(d -> {
                            dialog[0] = new Dialog(context);
                            dialog[0].setCancelable(false);
                            dialog[0].setContentView(new android.widget.ProgressBar(context));
                            dialog[0].show();
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            if (dialog[0] != null && dialog[0].isShowing()) {
                                dialog[0].dismiss();
                            }
                        });
            }
        };
    }
}
