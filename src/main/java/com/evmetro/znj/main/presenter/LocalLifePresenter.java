/*
 * Builds the local-life home screen by firing seventeen requests at once: ad slots, categories,
 * recommended products, the first hot-recommend page, a popup ad and more. It zips them into one
 * LocalLifeModel, writes that model to a cache file and shows it. While the network is pending, a
 * model read back from the same cache file is shown first, and it is cut off as soon as the
 * network result arrives. hotRecommendCurrentPage is shared between getData, which resets it to 1,
 * and getNextPageData, which advances it page by page. Two further entry points load the
 * unread-message flag with the cart count, and start or stop the top banner's auto-scroll.
 */
package com.evmetro.znj.main.presenter;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.CategoryBean;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeModel;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.main.model.QianDaoAndHasMessageModel;
import com.evmetro.znj.main.presenter.contract.LocalLifeContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class LocalLifePresenter extends RxPresenter implements LocalLifeContract.Presenter {

    /**
     * Receives every result and error callback; the constructor registers this presenter with it.
     */
    private LocalLifeContract.View mView;
    private LocalLifeService mLocalLifeService;

    /**
     * Backs getAdObservable, which builds most of the ad requests below.
     */
    private final ApiService mApiServices;

    /**
     * Empty list emitted in place of a request once the hot-recommend page cap is reached; the
     * shown code never adds to it.
     */
    private List<ProductInfo> mEmptyHotRecData = new ArrayList<>();
    /**
     * Last hot-recommend page loaded, starting at 0. getData sets it to 1 only when the full zip
     * succeeds, and getNextPageData raises it by one only when a page comes back non-empty.
     */
    private int hotRecommendCurrentPage;

    /**
     * Registers with the view before anything else, then fetches both Retrofit services from the
     * RetrofitManager singleton.
     */
    public LocalLifePresenter(LocalLifeContract.View view) {
        mView = view;
        mView.setPresenter(this);

        mApiServices = RetrofitManager.getInstance().getApiService();
        mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {
        // Top banner ads are requested inline; the request has the same shape as
        // getAdObservable's, with null location and ad id list.
        Observable<List<AdInfo>> topAdObservable = RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AdEnum.LOCAL_TOP.getModule(), AdEnum.LOCAL_TOP.getCode(), null, null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen());

        Observable<List<CategoryBean>> categoriesObservable = mLocalLifeService.getCategoryList("gdmmArea", 0, 1,
                32767)
                .map(RxUtil.<List<CategoryBean>>transformerJson())
                .compose(RxUtil.<List<CategoryBean>>transformerRetryWhen());

        Observable<List<AdInfo>> headAdObservable = getAdObservable(AdEnum.LOCAL_HEAD.getModule(),
                AdEnum.LOCAL_HEAD.getCode(), null, null);

        // Type "11" fetches the horizontal recommended products in a single unpaged request,
        // unlike the hot-recommend list's type "12".
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmGoods");
        map.put("type", "11");
        Observable<List<ProductInfo>> recommendProductsObservable = mLocalLifeService.getShopAllGoods(map)
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen());

        Observable<List<AdInfo>> sixAdObservable =
                getAdObservable(AdEnum.LOCAL_SIX.getModule(), AdEnum.LOCAL_SIX.getCode(), null, null);

        Observable<List<AdInfo>> todayAd1Observable =
                getAdObservable(AdEnum.LOCAL_TODAY1.getModule(), AdEnum.LOCAL_TODAY1.getCode(), null, null);
        Observable<List<AdInfo>> todayAd2Observable =
                getAdObservable(AdEnum.LOCAL_TODAY2.getModule(), AdEnum.LOCAL_TODAY2.getCode(), null, null);
        Observable<List<AdInfo>> todayAd3Observable =
                getAdObservable(AdEnum.LOCAL_TODAY3.getModule(), AdEnum.LOCAL_TODAY3.getCode(), null, null);
        Observable<List<AdInfo>> todayAd4Observable =
                getAdObservable(AdEnum.LOCAL_TODAY4.getModule(), AdEnum.LOCAL_TODAY4.getCode(), null, null);

        Observable<List<AdInfo>> columnAdObservable =
                getAdObservable(AdEnum.LOCAL_BANNER.getModule(), AdEnum.LOCAL_BANNER.getCode(), null, null);

        Observable<List<AdInfo>> eatAdObservable1 =
                getAdObservable(AdEnum.LOCAL_EAT1.getModule(), AdEnum.LOCAL_EAT1.getCode(), null, null);

        Observable<List<AdInfo>> eatAdObservable2 =
                getAdObservable(AdEnum.LOCAL_EAT2.getModule(), AdEnum.LOCAL_EAT2.getCode(), null, null);

        Observable<List<AdInfo>> eatAdObservable3 =
                getAdObservable(AdEnum.LOCAL_EAT3.getModule(), AdEnum.LOCAL_EAT3.getCode(), null, null);

        Observable<List<AdInfo>> shopAdObservable =
                getAdObservable(AdEnum.LOCAL_POPULAR_SHOP.getModule(), AdEnum.LOCAL_POPULAR_SHOP.getCode(), null, null);

        // Page 1 is requested here, which is why the zip function sets hotRecommendCurrentPage to
        // 1.
        Observable<List<ProductInfo>> hotRecommendObservable = getHotRecommendObservable(1);

        Observable<List<PopupAdBean>> popupAdObservable =
                RetrofitManager.getInstance().getApiService()
                        .getPopupAd("gdmmAd", AdEnum.LOCAL_ALERT.getModule(), AdEnum.LOCAL_ALERT.getCode())
                        .map(RxUtil.<List<PopupAdBean>>transformerJson())
                        .compose(RxUtil.<List<PopupAdBean>>transformerRetryWhen());

        Observable<List<AdInfo>> bigActionObservable =
                getAdObservable(AdEnum.LOCAL_BIG_ACTION.getModule(),
                        AdEnum.LOCAL_BIG_ACTION.getCode(), null, null);

        // zip waits for all seventeen sources and emits one model. If any source still fails after
        // its retries, the whole zip fails and no partial model is built. Results arrive in list
        // order, so this list must keep the same order as the parameters of apply below.
        Observable<LocalLifeModel> networkObservable = Observable.zip(
                Arrays.asList(topAdObservable, categoriesObservable, headAdObservable, recommendProductsObservable,
                        sixAdObservable, todayAd1Observable, todayAd2Observable, todayAd3Observable,
                        todayAd4Observable, columnAdObservable, eatAdObservable1, eatAdObservable2, eatAdObservable3,
                        shopAdObservable, hotRecommendObservable, popupAdObservable, bigActionObservable),
                RxUtil.toFunction((new RxUtil.Function17<List<AdInfo>, List<CategoryBean>, List<AdInfo>, List<ProductInfo>,
                        List<AdInfo>, List<AdInfo>, List<AdInfo>, List<AdInfo>, List<AdInfo>, List<AdInfo>,
                        List<AdInfo>, List<AdInfo>, List<AdInfo>, List<AdInfo>, List<ProductInfo>, List<PopupAdBean>,
                        List<AdInfo>, LocalLifeModel>() {
                    @Override
                    public LocalLifeModel apply(@NonNull List<AdInfo> topList, @NonNull List<CategoryBean> categoryList,
                                                @NonNull List<AdInfo> headList,
                                                @NonNull List<ProductInfo> recommendProductList,
                                                @NonNull List<AdInfo> sixList,
                                                @NonNull List<AdInfo> todayList1,
                                                @NonNull List<AdInfo> todayList2,
                                                @NonNull List<AdInfo> todayList3,
                                                @NonNull List<AdInfo> todayList4,
                                                @NonNull List<AdInfo> columnList,
                                                @NonNull List<AdInfo> eatList1,
                                                @NonNull List<AdInfo> eatList2,
                                                @NonNull List<AdInfo> eatList3,
                                                @NonNull List<AdInfo> shopList,
                                                @NonNull List<ProductInfo> hotRecommendList,
                                                @NonNull List<PopupAdBean> popupAdList,
                                                @NonNull List<AdInfo> bigActionList) throws Exception {

                        // Runs once per successful zip. Each list goes into its own section, and
                        // the today and eat slots are first arranged into fixed positions by the
                        // preHandle methods.
                        LocalLifeModel model = new LocalLifeModel();
                        model.setAdsInBanner(topList);
                        model.setCategoryList(categoryList);
                        model.setAdsInHead(headList);
                        model.setRecommendHorizontalProducts(recommendProductList);

                        model.setAdsInSix(sixList);

                        // The four today lists become one list with a fixed layout: one slot each
                        // from lists 1 and 2, two from list 3, then all of list 4. It is null when
                        // all four lists are empty.
                        model.setAdsInToday(preHandleTodayList(todayList1, todayList2, todayList3, todayList4));

                        model.setAdsInColumn(columnList);

                        // The three eat lists become four fixed slots (1, 1, 2), or null when all
                        // three are empty.
                        model.setAdsInEat(preHandleEatList(eatList1, eatList2, eatList3));

                        model.setAdsInPopularShop(shopList);

                        model.setHotRecommend(hotRecommendList, false);

                        model.setPopupAd(popupAdList);

                        model.setBigAction(bigActionList);

                        // Serialises the model to the cache file that cacheObservable reads, under
                        // the same Util.generate("locallife") name. Renaming either side breaks
                        // the cache. This runs inside the zip function, before
                        // setFromNetwork(true), so that flag is not written as true.
                        Gson gson = new Gson();
                        BufferedSink sink = Okio.buffer(Okio.sink(new File(ZNJApplication.getInstance().getCacheDir(),
                                Util.generate("locallife"))));
                        sink.writeString(gson.toJson(model), Charset.forName("UTF-8"));
                        sink.flush();

                        // Reset only here, after every source succeeded, so the counter matches
                        // the hot-recommend page actually shown.
                        hotRecommendCurrentPage = 1;

                        // Marks the model as fresh; the cache path sets false instead, so the view
                        // can tell the two apart.
                        model.setFromNetwork(true);
                        return model;
                    }
                })))
                .timeout(30, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends LocalLifeModel>>() {
                    // Handles network failures and timeouts: it reports to the view, toasts on a
                    // 30-second timeout, and switches the view to its error state. Returning
                    // never() swallows the error, so the subscriber's onError is not reached for
                    // it. Because the network branch then never emits, takeUntil never stops the
                    // cache branch, and cached content stays on screen.
                    @Override
                    public ObservableSource<? extends LocalLifeModel> apply(@NonNull Throwable throwable) throws
                            Exception {
                        mView.showErrorCallback(throwable);
                        if (throwable instanceof TimeoutException) {
                            ToastUtil.showShortToast(R.string.state_network_timeout);
                        }
                        mView.showWhenError();
                        return Observable.never();
                    }
                });

        // Reads the cached model on the io scheduler. Any failure (no file on first launch,
        // unreadable JSON, or an empty file for which Gson returns null and setFromNetwork throws)
        // is turned into never(), so a missing cache simply shows nothing.
        Observable<LocalLifeModel> cacheObservable =
                Observable
                        .create(new ObservableOnSubscribe<LocalLifeModel>() {
                            @Override
                            public void subscribe(@NonNull ObservableEmitter<LocalLifeModel> e) throws Exception {
                                BufferedSource source = Okio.buffer(Okio.source(new File(ZNJApplication.getInstance()
                                        .getCacheDir(), Util.generate("locallife"))));
                                Gson gson = new Gson();
                                LocalLifeModel model =
                                        gson.fromJson(source.readString(Charset.forName("UTF-8")), LocalLifeModel.class);
                                model.setFromNetwork(false);

                                e.onNext(model);
                                e.onComplete();
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends LocalLifeModel>>() {
                            @Override
                            public ObservableSource<? extends LocalLifeModel> apply(@NonNull Throwable throwable) throws Exception {
                                return Observable.never();
                            }
                        })
                        .subscribeOn(Schedulers.io());

        // publish shares one subscription to the network stream between merge and takeUntil, so
        // the seventeen requests are not fired twice. If the cache emits first, the view shows
        // cached data and then the network model. If the network emits first, takeUntil drops the
        // cache, so stale data never replaces fresh data.
        addSubscribe(
                networkObservable
                        .publish(new Function<Observable<LocalLifeModel>, ObservableSource<LocalLifeModel>>() {
                            @Override
                            public ObservableSource<LocalLifeModel> apply(@NonNull Observable<LocalLifeModel> model)
                                    throws
                                    Exception {
                                return Observable.merge(model, cacheObservable.takeUntil(model));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SimpleDisposableObserver<LocalLifeModel>(mView) {
                            // Can be called twice per getData: once with the cached model and once
                            // with the network model.
                            @Override
                            public void onNext(LocalLifeModel localLifeModel) {
                                mView.showContent(localLifeModel);
                            }

                            // Both branches replace their errors with never(), so failures of the
                            // zip or the cache read do not arrive here.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mView.showWhenError();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        })
        );
    }

    /**
     * Gives every non-empty ad an action id equal to its ad id, plus the module and code of its
     * own slot, then keeps a fixed four-slot layout. Example: eat1=[a,b], eat2=[], eat3=[c] gives
     * [a, blank, c, blank]; b is dropped.
     */
    private List<AdInfo> preHandleEatList(List<AdInfo> eatList1, List<AdInfo> eatList2, List<AdInfo> eatList3) {
        if (ListUtils.isEmpty(eatList1) && ListUtils.isEmpty(eatList2) && ListUtils.isEmpty
                (eatList3)) {
            return null;
        }

        if (!ListUtils.isEmpty(eatList1)) {
            for (AdInfo temp : eatList1) {
                temp.setActionId(temp.getAdId());
                temp.setActionModule(AdEnum.LOCAL_EAT1.getModule());
                temp.setActionCode(AdEnum.LOCAL_EAT1.getCode());
            }
        }

        if (!ListUtils.isEmpty(eatList2)) {
            for (AdInfo temp : eatList2) {
                temp.setActionId(temp.getAdId());
                temp.setActionModule(AdEnum.LOCAL_EAT2.getModule());
                temp.setActionCode(AdEnum.LOCAL_EAT2.getCode());
            }
        }

        if (!ListUtils.isEmpty(eatList3)) {
            for (AdInfo temp : eatList3) {
                temp.setActionId(temp.getAdId());
                temp.setActionModule(AdEnum.LOCAL_EAT3.getModule());
                temp.setActionCode(AdEnum.LOCAL_EAT3.getCode());
            }
        }

        List<AdInfo> result = new ArrayList<>();
        result.addAll(appendHelper(eatList1, 1));
        result.addAll(appendHelper(eatList2, 1));
        result.addAll(appendHelper(eatList3, 2));
        return result;
    }

    /**
     * Same stamping as preHandleEatList, with fixed slots 1, 1 and 2 followed by every entry of
     * ad4List. Example: ad1=[a], ad2=[], ad3=[b,c,d], ad4=[e,f] gives [a, blank, b, c, e, f].
     */
    private List<AdInfo> preHandleTodayList(List<AdInfo> ad1List, List<AdInfo> ad2List, List<AdInfo> ad3List,
                                            List<AdInfo> ad4List) {
        if (ListUtils.isEmpty(ad1List) && ListUtils.isEmpty(ad2List) && ListUtils.isEmpty(ad3List) && ListUtils
                .isEmpty(ad4List)) {
            return null;
        }
        List<AdInfo> result = new ArrayList<>();

        if (!ListUtils.isEmpty(ad1List)) {
            for (AdInfo temp : ad1List) {
                temp.setActionId(temp.getAdId());
                temp.setActionModule(AdEnum.LOCAL_TODAY1.getModule());
                temp.setActionCode(AdEnum.LOCAL_TODAY1.getCode());
            }
        }

        if (!ListUtils.isEmpty(ad2List)) {
            for (AdInfo temp : ad2List) {
                temp.setActionId(temp.getAdId());
                temp.setActionModule(AdEnum.LOCAL_TODAY2.getModule());
                temp.setActionCode(AdEnum.LOCAL_TODAY2.getCode());
            }
        }

        if (!ListUtils.isEmpty(ad3List)) {
            for (AdInfo temp : ad3List) {
                temp.setActionId(temp.getAdId());
                temp.setActionModule(AdEnum.LOCAL_TODAY3.getModule());
                temp.setActionCode(AdEnum.LOCAL_TODAY3.getCode());
            }
        }

        if (!ListUtils.isEmpty(ad4List)) {
            for (AdInfo temp : ad4List) {
                temp.setActionId(temp.getAdId());
                temp.setActionModule(AdEnum.LOCAL_TODAY4.getModule());
                temp.setActionCode(AdEnum.LOCAL_TODAY4.getCode());
            }
        }

        result.addAll(appendHelper(ad1List, 1));
        result.addAll(appendHelper(ad2List, 1));
        result.addAll(appendHelper(ad3List, 2));
        // Unlike the first three lists, ad4List is appended whole, with no padding or trimming.
        result.addAll(ad4List);
        return result;
    }

    /**
     * Always returns exactly count items, padding with blank AdInfo objects so that slot positions
     * never shift.
     */
    private List<AdInfo> appendHelper(List<AdInfo> dataList, int count) {
        List<AdInfo> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            result.add(getListItem(dataList, i));
        }
        return result;
    }

    /**
     * Returns a new blank AdInfo when the list is null or empty, or the index is past its end;
     * otherwise returns the element itself.
     */
    private AdInfo getListItem(List<AdInfo> dataList, int index) {
        if (ListUtils.isEmpty(dataList)) {
            return new AdInfo();
        }

        if (index < dataList.size()) {
            return dataList.get(index);
        }

        return new AdInfo();
    }

    /**
     * Ten products per page; index is the page number, starting at 1.
     */
    private Observable<List<ProductInfo>> getHotRecommendObservable(int index) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmGoods");
        map.put("type", "12");
        map.put("currentPage", String.valueOf(index));
        map.put("pageSize", "10");
        return mLocalLifeService.getShopAllGoods(map)
                .map(RxUtil.<List<ProductInfo>>transformerJson())
                .compose(RxUtil.<List<ProductInfo>>transformerRetryWhen());
    }

    /**
     * Every caller in this class passes null for location and adIdList.
     */
    private Observable<List<AdInfo>> getAdObservable(String posModule, String posCode, String location,
                                                     String adIdList) {
        return mApiServices
                .getAdData("gdmmAd", posModule, posCode, location, adIdList)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen());
    }

    /**
     * Only adapter position 0 is checked, where the banner holder is expected. It does nothing
     * when that holder is not laid out or is of another type.
     */
    @Override
    public void autoScrollForAd(RecyclerView recyclerView, boolean shouldStop) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null && viewHolder instanceof LocalLifeModel.BannerAdViewHolder) {
            LocalLifeModel.BannerAdViewHolder bannerAdViewHolder = (LocalLifeModel.BannerAdViewHolder) viewHolder;
            if (shouldStop) {
                bannerAdViewHolder.mAdBanner.stopAutoScroll();
            } else {
                bannerAdViewHolder.mAdBanner.startAutoScroll();
            }
        }
    }

    @Override
    public void getNextPageData() {
        Observable<List<ProductInfo>> observable;
        // Stops at page 10: the empty list is emitted instead of a request, the view gets an empty
        // page and the counter stays put.
        if (hotRecommendCurrentPage >= 10) {
            observable = Observable.just(mEmptyHotRecData);
        } else {
            observable = getHotRecommendObservable(hotRecommendCurrentPage + 1);
        }
        addSubscribe(observable
                .subscribeWith(new SimpleDisposableObserver<List<ProductInfo>>() {
                    @Override
                    public void onNext(List<ProductInfo> recommendProducts) {
                        mView.showNextPageHotRecommend(recommendProducts);
                        // The counter only advances on a non-empty page, so after an empty page
                        // the next call asks for the same page again.
                        if (!ListUtils.isEmpty(recommendProducts)) {
                            hotRecommendCurrentPage = hotRecommendCurrentPage + 1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showWhenError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.showWhenError();
                    }
                })
        );
    }

    /**
     * Zips the unread-message state with the cart item count, so the view updates only when both
     * succeed. Retries apply both to each request and to the zipped stream.
     */
    @Override
    public void getQianDaoAndHasMessage() {
        Observable<HasMessageBean> hasMessageObservable =
                mLocalLifeService.hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                        .map(RxUtil.<HasMessageBean>transformerJson())
                        .compose(RxUtil.<HasMessageBean>transformerRetryWhen());

        Observable<CommonCountBean> productNumInCartObservable =
                mLocalLifeService.getProductNumForCart("gdmmCartItem", "totalNum")
                        .map(RxUtil.<CommonCountBean>transformerJson())
                        .compose(RxUtil.<CommonCountBean>transformerRetryWhen());

        addSubscribe(Observable.zip(
                hasMessageObservable, productNumInCartObservable,
                new BiFunction<HasMessageBean, CommonCountBean, QianDaoAndHasMessageModel>() {
                    @Override
                    public QianDaoAndHasMessageModel apply(@NonNull HasMessageBean hasMessageBean,
                                                           @NonNull CommonCountBean commonCountBean) throws
                            Exception {
                        QianDaoAndHasMessageModel model = new QianDaoAndHasMessageModel();
                        model.setHasMessageBean(hasMessageBean);
                        model.setProductNumInCart(commonCountBean.getTotalNum());
                        return model;
                    }
                })
                .compose(RxUtil.<QianDaoAndHasMessageModel>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<QianDaoAndHasMessageModel>(mView) {
                    @Override
                    public void onNext(QianDaoAndHasMessageModel model) {
                        super.onNext(model);
                        mView.showHasMessageOrNot(model.getHasMessageBean().getHasNotRead(),
                                model.getHasMessageBean().getNotReadNum());
                        mView.showShoppingCartNum(model.getProductNumInCart());
                    }
                })
        );
    }
}
