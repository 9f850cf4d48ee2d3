/*
 * Loads the station list on each getData call and passes it to the view. RxUtil's JSON transformer
 * decodes the FM service response, the view-aware retry transformer wraps the request, and
 * addSubscribe registers the subscription with RxPresenter.
 */
package com.evmetro.znj.broadcast.radio.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 全部电台：取电台列表作为顶部标签
 */
public class GbAllFmPresenter extends RxPresenter implements GbAllFmContract.Presenter {

    private GbAllFmContract.View mView;
    private FMService mFmService;

    public GbAllFmPresenter(GbAllFmContract.View view) {
        mView = view;
        // The service is taken once from the shared RetrofitManager, so a presenter keeps the same
        // service for its whole life.
        mFmService = RetrofitManager.getInstance().getFMService();
    }

    @Override
    public void getData() {
        addSubscribe(mFmService.getGbAllFmList(0, 1, Integer.MAX_VALUE)
                .map(RxUtil.<List<GbAllFmInfos>>transformerJson())
                .compose(RxUtil.<List<GbAllFmInfos>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<GbAllFmInfos>>() {
                    @Override
                    public void onNext(List<GbAllFmInfos> datas) {
                        super.onNext(datas);
                        // Loading is hidden only on success; the error path shows the error page
                        // instead.
                        mView.hideLoading();
                        mView.showContent(datas);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorPage();
                    }
                }));
    }
}
