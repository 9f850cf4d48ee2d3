/*
 * Runs two independent loads for one station: getData fetches the program list from parameters the
 * caller builds, and getDataHead fetches the header's live items by station id. Both decode
 * through RxUtil's JSON transformer, add retrying and register their subscription through
 * addSubscribe. Only getData reports a failure to the view.
 */
package com.evmetro.znj.broadcast.radio.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.GbForumInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;
import java.util.Map;

/**
 * 一个电台的节目（专栏）列表和头部的直播轮播
 */
public class GbFmPresenter extends RxPresenter implements GbFmFragmentContract.Presenter {

    private GbFmFragmentContract.View mView;
    private FMService mFmService;

    public GbFmPresenter(GbFmFragmentContract.View view) {
        mView = view;
        mFmService = RetrofitManager.getInstance().getFMService();
    }

    @Override
    public void getData(Map<String, Object> params) {
        // The params map goes to the service as is; building its keys is the caller's job.
        addSubscribe(mFmService.getGbForumListByFmId(params)
                .map(RxUtil.<List<GbForumInfo>>transformerJson())
                .compose(RxUtil.<List<GbForumInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<GbForumInfo>>() {
                    @Override
                    public void onNext(List<GbForumInfo> list) {
                        super.onNext(list);
                        // No hideLoading call is made here, unlike the all-stations presenter.
                        mView.showContent(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorPage();
                    }
                }));
    }

    @Override
    public void getDataHead(int fmId) {
        // Retries without the view and has no onError override, so a failed header load leaves the
        // header unchanged and shows no error page.
        addSubscribe(mFmService.getRadioAdvertListInfo(fmId)
                .map(RxUtil.<VideoLiveInfoItem.MapBean>transformerJson())
                .compose(RxUtil.<VideoLiveInfoItem.MapBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<VideoLiveInfoItem.MapBean>() {
                    @Override
                    public void onNext(VideoLiveInfoItem.MapBean bean) {
                        super.onNext(bean);
                        // Only the live-program list from the decoded MapBean reaches the view.
                        mView.showContentHead(bean.getBcProgramLiveList());
                    }
                }));
    }
}
