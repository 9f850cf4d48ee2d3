/*
 * Supplies reusable RxJava pieces for API calls. Map functions unwrap server JSON envelopes into
 * their data or into ApiException errors. Transformers move subscription to the io scheduler and
 * delivery to the main thread. One of them also retries network failures and converts errors
 * through ExceptionEngine, and others show and hide loading indicators around a request. The
 * Function10 and Function17 adapters let a zip over an Iterable, which yields an Object[], call a
 * typed combiner.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.view.View;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;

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
    /**
     * Retries after the first failure, so a request runs at most three times. The nth retry waits
     * n times RETRY_DELAY_MILLIS: 1000 ms, then 2000 ms.
     */
    private static final int MAX_RETRIES = 2;
    private static final int RETRY_DELAY_MILLIS = 1000;

    /**
     * 取出 JsonCallback 中的数据; 服务器返回错误, 或成功但没有数据时以 ApiException(code) 结束
     */
    public static <T> Function<JsonCallback<T>, T> transformerJson() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(JsonCallback<T> callback) throws Exception {
                // A server failure is reported before the data check, so an error response keeps
                // its own code and message.
                checkSuccess(callback);
                if (callback.getData() == null) {
                    // A successful envelope with null data also fails, with its own code and
                    // message. Returning null from a map would instead end an RxJava 2 stream with
                    // a NullPointerException.
                    throw new ApiException(callback.getCode(), callback.getMsg(), null);
                }
                return callback.getData();
            }
        };
    }

    /**
     * 下单前校验等: 同 {@link #transformerJson()}, 数据({@link ErrorInfo})中带了不能继续的错误码时也以 ApiException 结束
     */
    public static <T> Function<JsonCallback<T>, T> transformerJson2() {
        return new Function<JsonCallback<T>, T>() {
            @Override
            public T apply(JsonCallback<T> callback) throws Exception {
                T data = RxUtil.<T>transformerJson().apply(callback);
                // Only data that is an ErrorInfo is inspected. An errorCode of 0 passes; any
                // other, say 1003, becomes ApiException(1003, errorMsg).
                if (data instanceof ErrorInfo && ((ErrorInfo) data).getErrorCode() != 0) {
                    ErrorInfo info = (ErrorInfo) data;
                    throw new ApiException(info.getErrorCode(), info.getErrorMsg(), null);
                }
                return data;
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
                // Any data in the envelope is ignored: success always yields true, and failure
                // always arrives as an error.
                return true;
            }
        };
    }

    /**
     * Shared by the unwrap functions. A null envelope becomes a PARSE_ERROR ApiException; an
     * unsuccessful one carries the server's code and message.
     */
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
                // Used with onErrorResumeNext: the stream ends instead with the error that
                // ExceptionEngine.handleException returns for the original throwable.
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
                // subscribeOn starts the upstream work on the io pool; observeOn delivers items
                // and terminal events on the main thread.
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
     * 同 {@link #transformerRetryWhen()}, 请求结束(有数据或最终失败)时收起页面的加载提示
     */
    public static <T> ObservableTransformer<T, T> transformerRetryWhen(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Observable<Throwable> errors) throws Exception {
                                // Pairs each error with an attempt number from 1 to MAX_RETRIES +
                                // 1. The extra slot lets the final error reach the check below and
                                // be rethrown; without it, the handler stream would complete and
                                // retryWhen would end the stream without an error.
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
                                                // Only IOExceptions, such as connection failures,
                                                // are retried. Attempt 1 waits 1000 ms and attempt 2
                                                // waits 2000 ms. Attempt 3, or any other exception
                                                // type, passes the error on.
                                                if (e instanceof IOException && attempt <= MAX_RETRIES) {
                                                    // The timer's single emission is what makes
                                                    // retryWhen resubscribe to the upstream.
                                                    return Observable.timer(RETRY_DELAY_MILLIS * attempt, TimeUnit.MILLISECONDS);
                                                }
                                                // An error from the handler ends the whole stream,
                                                // and onErrorResumeNext then converts it.
                                                return Observable.error(e);
                                            }
                                        });
                            }
                        })
                        .onErrorResumeNext(RxUtil.<T>transformError())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(new io.reactivex.functions.Action() {
                            @Override
                            public void run() throws Exception {
                                // doOnTerminate runs once, on completion or final error after
                                // observeOn, so hideLoading is called on the main thread. Errors
                                // that were retried never reach here.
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
                // There are two subscribeOn calls. The io one, nearest the source, decides where
                // the request runs. The later main-thread one decides where doOnSubscribe fires,
                // so showLoading runs on the main thread.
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
                            // doFinally covers completion, error and disposal, so the indicator is
                            // hidden even when the subscriber disposes early.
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
                            // Unlike the one-argument version, the page's showLoading is not
                            // called here; only loadingView is made visible.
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
                // Uses the same threading as applyLoadingIndicator: the request subscribes on io
                // and the dialog is shown from the main thread. ProgressUtils.dismiss runs on
                // completion, error or disposal.
                return upstream
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(d -> ProgressUtils.instance().showLoading(context, false))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(ProgressUtils::dismiss);
            }
        };
    }

    /**
     * 合并 10 个请求结果(Observable.zip 的 Iterable 形式用, 见 {@link #toFunction(Function10)})
     */
    public interface Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> {
        /**
         * Receives the zipped results in source order, one parameter per source.
         */
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10) throws Exception;
    }

    /**
     * Adapts a Function10 to the Object[] combiner that zip over an Iterable calls, mapping
     * element i to parameter i + 1. The casts are unchecked, so a type mismatch is caught when f
     * receives the value, not here. Fewer than ten elements throws ArrayIndexOutOfBoundsException.
     */
    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> Function<Object[], R> toFunction(final Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> f) {
        return new Function<Object[], R>() {
            @Override
            public R apply(Object[] a) throws Exception {
                return f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9]);
            }
        };
    }

    /**
     * 合并 17 个请求结果(Observable.zip 的 Iterable 形式用, 见 {@link #toFunction(Function17)})
     */
    public interface Function17<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, R> {
        /**
         * Same contract as Function10, with seventeen results.
         */
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10, T11 t11, T12 t12, T13 t13, T14 t14, T15 t15, T16 t16, T17 t17) throws Exception;
    }

    /**
     * Same mapping for seventeen sources; the array must hold at least 17 elements in source
     * order.
     */
    @SuppressWarnings("unchecked")
    public static <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, R> Function<Object[], R> toFunction(final Function17<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, R> f) {
        return new Function<Object[], R>() {
            @Override
            public R apply(Object[] a) throws Exception {
                return f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12], (T14) a[13], (T15) a[14], (T16) a[15], (T17) a[16]);
            }
        };
    }
}
