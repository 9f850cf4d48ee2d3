/*
 * Loads the broadcast screens. Each of getDataBack, getDataFront and getTVData fires several
 * requests at once and merges their results with Observable.zip into one holder object. The holder
 * goes to the view, and the subscription is registered through addSubscribe. Every request goes
 * through RxUtil for JSON unwrapping and retry. The merged stream gets the scheduler and
 * loading-indicator transformers, and the view shows either the content or an error view.
 * autoScrollForAd starts or stops the ad carousel in the header row of the list.
 */
package com.evmetro.znj.main.presenter;

import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.BaseAdPresenter;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.GbFMInfo;
import com.evmetro.znj.main.model.GbFMItem;
import com.evmetro.znj.main.model.GbFMItemBack;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.radio.broadcast.adapter.FMAdapter;
import com.evmetro.znj.radio.broadcast.model.GbFMTV;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadcastPresenter extends BaseAdPresenter implements BroadcastContract.Presenter {

    private static final boolean DEBUG = true;

    private static final String TAG = BroadcastPresenter.class.getSimpleName();

    private static final int DEFAULT_CURRENT_PAGE = 1;

    /**
     * Starts at 1 and is never changed in this class. It is only sent as the currentPage for the
     * FM and forum lists in getDataFront.
     */
    private int curPage = DEFAULT_CURRENT_PAGE;

    private final FMService mFmService;

    BroadcastContract.View mFMView;

    /**
     * Fetches the FM service from the shared RetrofitManager, then registers itself with the view
     * so the view can call back into this presenter.
     */
    public BroadcastPresenter(BroadcastContract.View FMView) {
        this.mFMView = FMView;
        mFmService = RetrofitManager.getInstance().getFMService();
        mFMView.setPresenter(this);
    }

    @Override
    public void getData() {

    }

    /**
     * Builds four independent requests: two ad slots (4 and 5, both with page 2), the recommended
     * video lives and the full video live list. Each request retries on its own before the zip
     * combines them.
     */
    public void getDataBack() {

        Observable<List<AdInfo>> topAd = getAdData(4, 2)
                .compose(RxUtil.transformerRetryWhen());

        Observable<List<GbVideoLiveItem.DataBean>> recommendVideoLives = mFmService.getVideoLiveAllList()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());

        Observable<List<AdInfo>> bottomAd = getAdData(5, 2)
                .compose(RxUtil.transformerRetryWhen());

        // Asks for page 1 with a size of 1000, so the whole video live list is expected in a
        // single response.
        Map<String, Integer> map = new HashMap<>();
        map.put("currentPage", 1);
        map.put("pageSize", 1000);
        map.put("flag", 1);
        Observable<VideoLiveInfoItem.MapBean> videoLives = mFmService.getVideoLiveListInfo(map).map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen());

        // zip emits only once every source has produced its first item. If any source still fails
        // after retrying, the whole chain goes to onError, so the view never gets a partly filled
        // GbFMItemBack.
        addSubscribe(Observable.zip(topAd, recommendVideoLives, bottomAd, videoLives, new Function4<List<AdInfo>, List<GbVideoLiveItem.DataBean>, List<AdInfo>, VideoLiveInfoItem.MapBean, GbFMItemBack>() {
            @Override
            public GbFMItemBack apply(List<AdInfo> adInfo, List<GbVideoLiveItem.DataBean> dataBeanList, List<AdInfo> adInfo2, VideoLiveInfoItem.MapBean mapBean) throws Exception {
                return new GbFMItemBack(adInfo, dataBeanList, adInfo2, mapBean);
            }
        })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(mFMView))
                .subscribeWith(new DisposableObserver<GbFMItemBack>() {
                    @Override
                    public void onNext(GbFMItemBack backFront) {
                        if (backFront == null) {
                            return;
                        }
                        mFMView.showBackContent(backFront);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the loading state directly as well as showing the error view,
                        // because onComplete does not run after an error.
                        e.printStackTrace();
                        mFMView.hideLoading();
                        mFMView.showErrorView();

                    }

                    @Override
                    public void onComplete() {
                        mFMView.hideLoading();
                    }
                }));
    }

    /**
     * Same pattern as getDataBack, but with ad page 1 and with the FM and forum lists. Passing
     * Integer.MAX_VALUE as the page size asks for every item in one page.
     */
    public void getDataFront() {
        addSubscribe(Observable.zip(getAdData(4, 1).compose(RxUtil.transformerRetryWhen()),
                mFmService.getGbFmList(1, curPage, Integer.MAX_VALUE).map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen()),
                getAdData(5, 1).compose(RxUtil.transformerRetryWhen()),
                mFmService.getGbForumList(1, curPage, Integer.MAX_VALUE).map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen()),

                new Function4<List<AdInfo>, List<GbFMInfo>, List<AdInfo>, List<GbForumInfo>, GbFMItem>() {
                    @Override
                    public GbFMItem apply(List<AdInfo> adInfos, List<GbFMInfo> gbFMInfos,
                                          List<AdInfo> adInfos2, List<GbForumInfo> gbForumInfos) throws Exception {
                        return new GbFMItem(adInfos, gbFMInfos, adInfos2, gbForumInfos);
                    }
                })
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(mFMView))
                .subscribeWith(new DisposableObserver<GbFMItem>() {
                    @Override
                    public void onNext(GbFMItem item) {
                        if (item == null) {
                            return;
                        }

                        mFMView.showContent(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mFMView.hideLoading();
                        mFMView.showErrorView();

                    }

                    @Override
                    public void onComplete() {
                        mFMView.hideLoading();
                    }
                }));
    }

    /**
     * Zips the slot 4 and slot 5 ads for page 3 with the TV live list. The TV list alone has a
     * fallback, so only an ad failure leads to the error view.
     */
    public void getTVData() {

        Observable<List<AdInfo>> tvDatas = getAdData(4, 3).compose(RxUtil.transformerRetryWhen());

        // The map values are of mixed types, with int paging values and a String service_name,
        // which is why the value type is Object.
        Map<String, Object> quest = new HashMap<>();
        quest.put("currentPage", 1);
        quest.put("pageSize", 1000);
        quest.put("service_name", "bcProgramTvLiveType");

        // 电视列表请求失败时以空列表代替，不影响广告显示
        Observable<List<GbVideoLiveItem.DataBean>> tvList = mFmService
                .getLiveTvListInfo(quest)
                .onErrorReturn(new Function<Throwable, JsonCallback<List<GbVideoLiveItem.DataBean>>>() {
                    @Override
                    public JsonCallback<List<GbVideoLiveItem.DataBean>> apply(Throwable throwable) throws Exception {
                        JsonCallback<List<GbVideoLiveItem.DataBean>> list = new JsonCallback<List<GbVideoLiveItem.DataBean>>();
                        list.setCode(200);
                        list.setData(new ArrayList<GbVideoLiveItem.DataBean>());
                        // The placeholder has code 200 and an empty, non-null list, so the later
                        // map sees an ordinary response instead of null data.
                        return list;
                    }
                })
                .map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen());

        Observable<List<AdInfo>> tvAboutAd = getAdData(5, 3).compose(RxUtil.transformerRetryWhen());
        addSubscribe(Observable.zip(tvDatas, tvList, tvAboutAd, new Function3<List<AdInfo>, List<GbVideoLiveItem.DataBean>, List<AdInfo>, GbFMTV>() {
            @Override
            public GbFMTV apply(List<AdInfo> adInfos,
                                List<GbVideoLiveItem.DataBean> videoLivesTV,
                                List<AdInfo> adInfos2) throws Exception {
                return new GbFMTV(adInfos, videoLivesTV, adInfos2);
            }
        }).compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyLoadingIndicator(mFMView))
                .subscribeWith(new DisposableObserver<GbFMTV>() {
                    @Override
                    public void onNext(GbFMTV tv) {
                        if (tv == null) {
                            return;
                        }

                        mFMView.showTvContent(tv);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mFMView.hideLoading();
                        mFMView.showErrorView();

                    }

                    @Override
                    public void onComplete() {
                        mFMView.hideLoading();
                    }
                }));
    }

    /**
     * Acts only when adapter position 0 is laid out and holds FMAdapter's header holder; otherwise
     * the call does nothing. When cache is true the carousel stops, and when it is false the
     * carousel starts.
     */
    @Override
    public void autoScrollForAd(RecyclerView recyclerView, boolean cache){
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null && viewHolder instanceof FMAdapter.FMHeadViewHolder) {
            FMAdapter.FMHeadViewHolder fmHeadViewHolder = (FMAdapter.FMHeadViewHolder) viewHolder;
            if (cache) {
                fmHeadViewHolder.mAdContainer.stopAutoScroll();
            } else {
                fmHeadViewHolder.mAdContainer.startAutoScroll();
            }
        }
    }

    /**
     * Passes type and page straight to the ad API and maps each JsonCallback to its list payload.
     * The callers choose 4 or 5 for type and 1 to 3 for page.
     */
    protected Observable<List<AdInfo>> getAdData(int type, final int page) {
        return RetrofitManager.getInstance().getApiService().getAdData(type, page)
                .map(RxUtil.<List<AdInfo>>transformerJson());
    }

    public void getDataError() {

    }

}
