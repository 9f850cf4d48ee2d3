/*
 * Fetches one page of live TV programmes for a type id and hands them to the view as LiveTvInfo
 * objects. getData builds the request map, calls FMService, turns the JSON result into list beans,
 * converts each bean with LiveTvInfo.from, then applies the shared retry transformer. The
 * subscription is handed to addSubscribe from RxPresenter. The page number is always passed in by
 * the caller; unlike the shop search, no page counter is kept here.
 */
package com.evmetro.znj.radio.livetv.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.radio.livetv.bean.LiveTvInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个电视分类下的直播节目（分页）
 */
public class LiveTvAllPresenter extends RxPresenter implements LiveTvAllContract.Presenter {

    /**
     * Fixed page size sent with every request.
     */
    private static final int PAGE_SIZE = 10;

    private LiveTvAllContract.View mView;
    private FMService mFmService;

    public LiveTvAllPresenter(LiveTvAllContract.View view) {
        mView = view;
        // The service is taken once from the RetrofitManager singleton and reused for each getData
        // call.
        mFmService = RetrofitManager.getInstance().getFMService();
    }

    @Override
    public void getData(int typeId, int currentPage) {
        // Example: getData(3, 2) sends service_name bcProgramTvLive, bcProgramTvLiveTypeId 3,
        // currentPage 2 and pageSize 10.
        Map<String, Object> map = new HashMap<>();
        map.put("service_name", "bcProgramTvLive");
        map.put("bcProgramTvLiveTypeId", typeId);
        map.put("currentPage", currentPage);
        map.put("pageSize", PAGE_SIZE);
        addSubscribe(mFmService.getLiveTvAllListInfo(map)
                .map(RxUtil.<List<VideoLiveInfoItem.BcProgramLiveListBean>>transformerJson())
                .map(new Function<List<VideoLiveInfoItem.BcProgramLiveListBean>, List<LiveTvInfo>>() {
                    @Override
                    public List<LiveTvInfo> apply(List<VideoLiveInfoItem.BcProgramLiveListBean> beans) {
                        List<LiveTvInfo> list = new ArrayList<>();
                        for (VideoLiveInfoItem.BcProgramLiveListBean bean : beans) {
                            list.add(LiveTvInfo.from(bean));
                        }
                        return list;
                    }
                })
                .compose(RxUtil.<List<LiveTvInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<LiveTvInfo>>() {
                    @Override
                    public void onNext(List<LiveTvInfo> list) {
                        super.onNext(list);
                        mView.showContent(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error that reaches the observer replaces the list with the network
                        // error page.
                        mView.showNetErrorPage();
                    }
                }));
    }
}
