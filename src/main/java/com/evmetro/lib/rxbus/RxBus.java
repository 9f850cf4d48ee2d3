/*
 * Keeps one process-wide bus. send pushes any object into a serialized PublishSubject, and each
 * subscription filters events by class. Subscribers get only events sent after they subscribe.
 * Every subscription is also recorded in a list, and unSubscribe prunes disposed entries from it.
 */
package com.evmetro.lib.rxbus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 进程内的事件总线：按事件类型订阅，{@link #send(Object)} 发给所有订阅了该类型的订阅者。
 * 订阅返回的 Disposable 由订阅方在不再需要时 dispose。
 */
public class RxBus {

    private static volatile RxBus sInstance;

    /**
     * Serialized so that send calls from several threads reach subscribers one event at a time.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final List<Disposable> mSubscriptions = new ArrayList<>();

    private RxBus() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void send(Object event) {
        mBus.onNext(event);
    }

    /**
     * 在发送事件的线程上接收
     */
    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> onNext) {
        // ofType passes instances of the class and of its subclasses.
        return track(mBus.ofType(eventType).subscribe(onNext, ERROR_LOGGER));
    }

    /**
     * 在主线程上接收
     */
    public <T> Disposable subscribeOnMainThread(Class<T> eventType, Consumer<T> onNext) {
        return track(mBus.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, ERROR_LOGGER));
    }

    /**
     * 清掉已被订阅方取消的订阅记录
     */
    public void unSubscribe() {
        synchronized (mSubscriptions) {
            for (Iterator<Disposable> it = mSubscriptions.iterator(); it.hasNext(); ) {
                // Only entries that are already disposed are dropped; live subscriptions keep
                // running.
                if (it.next().isDisposed()) {
                    it.remove();
                }
            }
        }
    }

    private Disposable track(Disposable disposable) {
        synchronized (mSubscriptions) {
            mSubscriptions.add(disposable);
        }
        return disposable;
    }

    /**
     * 订阅方处理事件出错时记录下来(该订阅随之结束)，不抛到全局错误处理
     */
    private static final Consumer<Throwable> ERROR_LOGGER = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            throwable.printStackTrace();
        }
    };
}
