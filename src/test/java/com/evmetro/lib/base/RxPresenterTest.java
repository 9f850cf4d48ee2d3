/*
 * Checks two things about RxPresenter. unSubscribe must dispose every Disposable given to
 * addSubscribe, including a live subscription to a PublishSubject. The presenter must still take
 * new subscriptions afterwards and dispose them on its next unSubscribe.
 */
package com.evmetro.lib.base;

import org.junit.Test;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * RxPresenter 在页面解绑(unSubscribe)时取消它发起的所有订阅
 */
public class RxPresenterTest {

    @Test
    public void unSubscribeDisposesEverySubscription() {
        RxPresenter presenter = new RxPresenter();
        PublishSubject<String> source = PublishSubject.create();
        Disposable first = source.subscribe();
        Disposable second = Disposables.empty();
        presenter.addSubscribe(first);
        presenter.addSubscribe(second);

        presenter.unSubscribe();

        assertTrue(first.isDisposed());
        assertTrue(second.isDisposed());
        // Disposing the subscription also detaches its observer, so the subject is left with none.
        assertFalse(source.hasObservers());
    }

    @Test
    public void presenterSubscribesAgainAfterUnSubscribe() {
        RxPresenter presenter = new RxPresenter();
        presenter.addSubscribe(Disposables.empty());
        presenter.unSubscribe();

        Disposable later = Disposables.empty();
        presenter.addSubscribe(later);
        // A Disposable added after unSubscribe must stay active until the next unSubscribe, not be
        // disposed the moment it is added.
        assertFalse(later.isDisposed());
        presenter.unSubscribe();
        assertTrue(later.isDisposed());
    }
}
