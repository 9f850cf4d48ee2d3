/*
 * Builds a seconds countdown from Observable.interval and delivers it on the main thread; negative
 * input is clamped to 0.
 */
package com.evmetro.znj.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/**
 * 按秒倒计时的 Observable
 */
public class RxCountDownUtil {

    /**
     * @param seconds 倒计时秒数
     * @return 每秒发出剩余秒数(从 seconds 到 0), 到 0 后结束; 在主线程回调
     */
    public static Observable<Long> countTime(final long seconds) {
        final long count = Math.max(seconds, 0);
        // interval emits 0, 1, 2… starting at once, and take(count + 1) keeps that many. Each
        // value maps to count - passed, so 3 gives 3, 2, 1, 0 and then completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long passed) throws Exception {
                        return count - passed;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
