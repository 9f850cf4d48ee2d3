/*
 * Drives the shopping cart screen: it loads cart groups, sends per-item quantity changes and
 * deletes items, passing results back to its view. Each request subscription goes through
 * addSubscribe. Quantity changes first pass through a PublishProcessor pipeline, built on the
 * first operateGoodNum call and debounced per cart item. unSubscribe tears down both, and a later
 * operateGoodNum builds a fresh pipeline.
 */
package com.evmetro.znj.locallife.shoppingcart.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.shoppingcart.model.OperateGoodNumModel;
import com.evmetro.znj.locallife.shoppingcart.presenter.contract.ShoppingCartContract;
import com.evmetro.znj.locallife.shoppingcart.widget.NumberPickView;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.flowables.GroupedFlowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.PublishProcessor;

import org.reactivestreams.Publisher;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShoppingCartPresenter extends RxPresenter implements ShoppingCartContract.Presenter {

    private final ShoppingCartContract.View mView;
    private final LocalLifeService mLocalLifeService;
    /**
     * Null until the first operateGoodNum call, and null again after unSubscribe.
     */
    private PublishProcessor<OperateGoodNumModel> mPublishProcessor;
    /**
     * Owns the subscription to the quantity pipeline, which is kept apart from the subscriptions
     * added through addSubscribe.
     */
    private Disposable mOperateGoodNumDisposable;

    public ShoppingCartPresenter(ShoppingCartContract.View view) {
        mView = view;
        // The view gets its presenter before any request can start.
        mView.setPresenter(this);
        mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData(boolean isShowLoading) {
        // Tracked through addSubscribe, so unSubscribe cancels a load that is still in flight.
        addSubscribe(mLocalLifeService.getProductsInCart("gdmmCartItem", "1")
                .compose(RxUtil.<JsonCallback<List<CartGroup>>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<CartGroup>>>() {
                    @Override
                    public void onNext(JsonCallback<List<CartGroup>> callback) {
                        super.onNext(callback);
                        // Groups and server time come from the same response, so the view receives
                        // them as one consistent pair.
                        mView.showContent(callback.getData(), callback.getServerTime());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void getData() {
        getData(true);
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        // The base class disposes the request subscriptions first. The processor is then dropped
        // so the next operateGoodNum builds a new pipeline instead of pushing into one with no
        // subscriber.
        if (mOperateGoodNumDisposable != null)
            mOperateGoodNumDisposable.dispose();
        mPublishProcessor = null;
    }

    @Override
    public void operateGoodNum(int cartItemId, int productId, int requestNum, NumberPickView pickView) {
        if (mPublishProcessor == null) {
            mPublishProcessor = PublishProcessor.create();
            // 每件商品的数量改动各自防抖, 只发出它最后一次的数量
            mOperateGoodNumDisposable = mPublishProcessor.groupBy(new Function<OperateGoodNumModel, Object>() {
                        @Override
                        public Object apply(OperateGoodNumModel model) throws Exception {
                            return model.getCartItemId();
                        }
                    })
                    .flatMap(new Function<GroupedFlowable<Object, OperateGoodNumModel>, Publisher<OperateGoodNumModel>>() {
                        @Override
                        public Publisher<OperateGoodNumModel> apply(GroupedFlowable<Object, OperateGoodNumModel> group) throws Exception {
                            // Taps on item 5 at 0, 200 and 400 ms emit only the 400 ms model,
                            // about 500 ms later. A tap on item 8 at 300 ms runs its own timer and
                            // is still sent.
                            return group.debounce(500, TimeUnit.MILLISECONDS);
                        }
                    }, Integer.MAX_VALUE)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<OperateGoodNumModel>() {
                        @Override
                        public void accept(final OperateGoodNumModel model) throws Exception {
                            // Each debounced model sends one request, and that request is added to
                            // the presenter's subscriptions so unSubscribe cancels it.
                            addSubscribe(mLocalLifeService.operateGoodNumInCart("gdmmCartItem", model.getCartItemId(), model.getProductId(), model.getRequestNum())
                                    .map(RxUtil.<Boolean>transformerBaseJson())
                                    .compose(RxUtil.<Boolean>transformerRetryWhen())
                                    .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                                    .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                                        // The weak reference lets the picker be collected while
                                        // the request is pending.
                                        WeakReference<NumberPickView> toUpdate;
                                        int destNum;

                                        {
                                            // Captured when the observer is built, so onNext
                                            // applies this request's own target and count.
                                            toUpdate = new WeakReference<NumberPickView>(model.getTarget());
                                            destNum = model.getRequestNum();
                                        }

                                        @Override
                                        public void onNext(Boolean aBoolean) {
                                            super.onNext(aBoolean);
                                            // The picker shows the new count only after the server
                                            // accepts it; if the picker has been collected,
                                            // nothing is updated.
                                            NumberPickView target = toUpdate.get();
                                            if (target != null) {
                                                target.setCurrentNum(destNum);
                                            }
                                        }
                                    }));
                        }
                    });
        }
        // Every call is pushed, but only the last one per cart item within the debounce window
        // reaches the server.
        mPublishProcessor.onNext(new OperateGoodNumModel(cartItemId, productId, requestNum, pickView));
    }

    @Override
    public void deleteGoods(String cartItemIds, final Runnable runnable) {
        // The item ids are sent as one string. runnable is referenced only in onNext, so it runs
        // just when a delete succeeds.
        addSubscribe(mLocalLifeService.deleteGoodsInCart("gdmmCartItem", cartItemIds)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        runnable.run();
                    }
                }));
    }
}
