/*
 * Base presenter for forum lists fetched in one request. loadList runs the request through a
 * shared Rx chain and calls the subclass's showList with the result, then loadComplete when the
 * stream ends either way. Subscriptions are registered with addSubscribe, so the presenter's
 * unSubscribe cancels them.
 */
package com.evmetro.znj.community;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * 论坛里一次取完的列表(关注的版块、全部模块)共用: 请求列表, 拿到后显示, 结束(成功或出错)后收起下拉刷新
 */
public abstract class ForumListPresenter<T> extends RxPresenter {

    protected void loadList(Observable<JsonCallback<List<T>>> request, BaseView view) {
        // The map step unwraps JsonCallback<List<T>> into List<T>; the retry and loading-indicator
        // transformers are then applied in that order.
        addSubscribe(request
                .map(RxUtil.<List<T>>transformerJson())
                .compose(RxUtil.<List<T>>transformerRetryWhen(view))
                .compose(RxUtil.<List<T>>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<List<T>>(view) {
                    @Override
                    public void onNext(List<T> list) {
                        super.onNext(list);
                        showList(list);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // loadComplete runs here as well as on completion, so the end-of-load step
                        // happens whether the request succeeds or fails.
                        super.onError(e);
                        loadComplete();
                    }
                }));
    }

    /**
     * 显示拿到的列表
     */
    protected abstract void showList(List<T> list);

    /**
     * 加载结束
     */
    protected abstract void loadComplete();
}
