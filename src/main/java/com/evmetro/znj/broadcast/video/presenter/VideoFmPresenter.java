/*
 * Fetches one page of live programmes for either a broadcast category or a TV type, both at a
 * fixed page size. Each request is turned into a plain list of BcProgramLiveListBean and sent
 * through one show method, which adds the retry transformer, registers the subscription with the
 * presenter, and sends the list or an error to the view. Unlike the category presenter, no loading
 * dialog is shown here.
 */
package com.evmetro.znj.broadcast.video.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个分类下的直播列表（分页）
 */
public class VideoFmPresenter extends RxPresenter implements VideoFmContract.Presenter {

    /**
     * Used by both requests; page 2 asks the server for the second block of 10 items.
     */
    private static final int PAGE_SIZE = 10;

    private VideoFmContract.View mView;
    private FMService mFmService;

    public VideoFmPresenter(VideoFmContract.View view) {
        mView = view;
        mFmService = RetrofitManager.getInstance().getFMService();
    }

    @Override
    public void getData(int fmId, int currentPage) {
        // Every value is an integer, so the map is typed to Integer, unlike the Object map of the
        // TV request.
        Map<String, Integer> map = new HashMap<>();
        map.put("fmId", fmId);
        map.put("currentPage", currentPage);
        map.put("pageSize", PAGE_SIZE);
        // Two steps: the JSON is unwrapped into a MapBean first, and then the programme list is
        // pulled out of it.
        show(mFmService.getVideoLiveListInfo(map)
                .map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson())
                .map(new Function<VideoLiveInfoItem.MapBean, List<VideoLiveInfoItem.BcProgramLiveListBean>>() {
                    @Override
                    public List<VideoLiveInfoItem.BcProgramLiveListBean> apply(VideoLiveInfoItem.MapBean bean) {
                        List<VideoLiveInfoItem.BcProgramLiveListBean> list = bean.getBcProgramLiveList();
                        // RxJava 2 does not let map return null, so a missing list becomes an
                        // empty one instead of an error, and the view receives an empty page.
                        return list == null ? new ArrayList<VideoLiveInfoItem.BcProgramLiveListBean>() : list;
                    }
                }));
    }

    @Override
    public void getTvData(int tvTypeId, int currentPage) {
        Map<String, Object> map = new HashMap<>();
        // Chooses the TV live service on the shared endpoint.
        map.put("service_name", "bcProgramTvLive");
        // Limits the results to the given TV type.
        map.put("bcProgramTvLiveTypeId", tvTypeId);
        map.put("currentPage", currentPage);
        map.put("pageSize", PAGE_SIZE);
        show(mFmService.getLiveTvAllListInfo(map)
                .map(RxUtil.<List<VideoLiveInfoItem.BcProgramLiveListBean>>transformerJson()));
    }

    private void show(Observable<List<VideoLiveInfoItem.BcProgramLiveListBean>> observable) {
        // Registered through addSubscribe so the presenter can cancel the request when it
        // unsubscribes.
        addSubscribe(observable
                .compose(RxUtil.<List<VideoLiveInfoItem.BcProgramLiveListBean>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<VideoLiveInfoItem.BcProgramLiveListBean>>() {
                    @Override
                    public void onNext(List<VideoLiveInfoItem.BcProgramLiveListBean> list) {
                        super.onNext(list);
                        mView.showContent(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure that still occurs after the retry transformer shows the full
                        // error page.
                        mView.showNetErrorPage();
                    }
                }));
    }
}
