/*
 * Loads the tab categories for the all-live page, either broadcast video categories or TV
 * categories, through one shared pipeline. Both requests unwrap the JSON response into a list of
 * DataBean, show a loading dialog, retry through the view-aware retry transformer, and deliver the
 * list or an error to the view. Each subscription goes through addSubscribe so the presenter can
 * cancel it.
 */
package com.evmetro.znj.broadcast.video.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部直播页的分类标签：广播视频直播的分类，或电视直播的分类
 */
public class VideoAllFmPresenter extends RxPresenter implements VideoAllFmContract.Presenter {

    private VideoAllFmContract.View mView;
    private FMService mFmService;

    public VideoAllFmPresenter(VideoAllFmContract.View view) {
        mView = view;
        mFmService = RetrofitManager.getInstance().getFMService();
    }

    /**
     * Broadcast video live categories; the request takes no parameters.
     */
    @Override
    public void getData() {
        show(mFmService.getVideoLiveAllList()
                .map(RxUtil.<List<GbVideoLiveItem.DataBean>>transformerJson()));
    }

    @Override
    public void getTvData() {
        // Asks for page 1 with up to 1000 items, so all TV categories arrive in one response.
        Map<String, Object> quest = new HashMap<>();
        quest.put("currentPage", 1);
        quest.put("pageSize", 1000);
        // Chooses the TV live-type service on the shared endpoint.
        quest.put("service_name", "bcProgramTvLiveType");
        show(mFmService.getLiveTvListInfo(quest)
                .map(RxUtil.<List<GbVideoLiveItem.DataBean>>transformerJson()));
    }

    private void show(Observable<List<GbVideoLiveItem.DataBean>> observable) {
        // The dialog opens before subscribing, so it is up while the request runs.
        mView.showLoading();
        addSubscribe(observable
                .compose(RxUtil.<List<GbVideoLiveItem.DataBean>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<GbVideoLiveItem.DataBean>>() {
                    @Override
                    public void onNext(List<GbVideoLiveItem.DataBean> list) {
                        super.onNext(list);
                        mView.showContent(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error page replaces content only through the view's own handling.
                        mView.showNetError();
                    }
                }));
    }
}
