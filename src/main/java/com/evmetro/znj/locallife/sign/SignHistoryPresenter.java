/*
 * Loads data for the sign history screen and drives its title fade. getData fetches a list of id
 * strings, wraps each one in a SignMouthBean and hands a non-empty result to showMouth.
 * getDataByParam fetches the report for one id, pushes the total days, then reverses the day
 * entries on the computation scheduler and delivers them on the main thread to showCalendarUI.
 * reckonSrcollY maps a scroll offset to an alpha for titleLayoutChange. Both requests go through
 * addSubscribe, so the view's later unSubscribe call releases them.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.sign.bean.SignMouthBean;
import com.evmetro.znj.locallife.sign.bean.SignReportBean;
import com.evmetro.znj.locallife.sign.signview.SignEntity;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SignHistoryPresenter extends RxPresenter implements SignHistoryContract.Presenter {

    private Activity mContext;
    private SignHistoryContract.View signHisView;

    LocalLifeService localLifeService;

    public SignHistoryPresenter(Activity context, SignHistoryContract.View signHisView) {
        this.mContext = context;
        this.signHisView = signHisView;
        // The presenter registers itself with the view during construction, so the view has it
        // before any request starts.
        this.signHisView.setPresenter(this);

        // The service is taken once from the shared RetrofitManager and reused by both requests.
        localLifeService = RetrofitManager.getInstance().getLocalLifeService();
    }

    @Override
    public void getData() {
        // The raw response passes through RxUtil's transformerJson mapping and its retry
        // transformer before the ids are wrapped into beans.
        addSubscribe(
                localLifeService.getSignMouth().map(RxUtil.<List<String>>transformerJson())
                        .compose(RxUtil.<List<String>>transformerRetryWhen())
                        .flatMap(new Function<List<String>, ObservableSource<List<SignMouthBean>>>() {
                            @Override
                            public ObservableSource<List<SignMouthBean>> apply(List<String> mouthIds) throws Exception {
                                // Order and duplicates are kept, and only the id is set on each
                                // bean; ids ["a","b"] give two beans in that order.
                                List<SignMouthBean> list = new ArrayList<>();
                                for (String mouthId : mouthIds) {
                                    SignMouthBean mouthBean = new SignMouthBean();
                                    mouthBean.setMouthId(mouthId);
                                    list.add(mouthBean);
                                }
                                // just emits the whole list as one item, so this flatMap acts as a
                                // one-to-one map.
                                return Observable.just(list);
                            }
                        })
                        .subscribeWith(new SimpleDisposableObserver<List<SignMouthBean>>() {
                            @Override
                            public void onNext(List<SignMouthBean> list) {
                                super.onNext(list);

                                // An empty list does not reach the view, so the pager gets no
                                // pages.
                                if (!ListUtils.isEmpty(list)) {
                                    signHisView.showMouth(list);
                                }
                            }
                        })
        );
    }

    @Override
    public void reckonSrcollY(int y) {

        // The title fades in over the first 48dp of scrolling
        int maxTitleHeight = DensityUtils.dpToPixel(mContext, 48);
        // yColor is a float, so the division below is a float division; with ints the result would
        // be only 0 or 1. At density 3, max is 144px.
        float yColor = maxTitleHeight - y;
        float titleAlpha = 1;
        if (yColor >= 0) {
            // Example with 144px: y=0 gives alpha 0, and y=36 gives 1 - 108/144 = 0.25. y=130
            // gives about 0.90, which snaps to 1. Past 144px yColor is negative and alpha stays 1.
            titleAlpha = 1 - yColor / maxTitleHeight;
            if (titleAlpha > 0.8) {
                titleAlpha = 1;
            }
        }
        signHisView.titleLayoutChange(titleAlpha);
    }

    @Override
    public void getDataByParam(String mouth) {
        addSubscribe(
                localLifeService.getSignReport(mouth, 1, 31).map(RxUtil.<SignReportBean>transformerJson())
                        .compose(RxUtil.<SignReportBean>transformerRetryWhen(signHisView))
                        .doOnNext(new Consumer<SignReportBean>() {
                            @Override
                            public void accept(SignReportBean signReportBean) throws Exception {

                                String totalDays = signReportBean.getTotalDays();
                                signHisView.showSignTotalDays(totalDays);
                            }

                        }).observeOn(Schedulers.computation())
                        .map(new Function<SignReportBean, List<SignEntity>>() {
                            @Override
                            public List<SignEntity> apply(SignReportBean signReportBean) throws Exception {

                                List<SignEntity> signEntityList = signReportBean.getQianDaoList();
                                List<SignEntity> signEntityListTemp = new ArrayList<>();

                                // Walks backward to reverse the order, so [d1,d2,d3] becomes
                                // [d3,d2,d1]. Each entry is the same object as in the report and
                                // is stamped in place with the report's server time.
                                for (int index = signEntityList.size() - 1; index >= 0; index--) {
                                    SignEntity signEntity = signEntityList.get(index);
                                    signEntity.setServerTime(signReportBean.getServerTime());

                                    signEntityListTemp.add(signEntity);
                                }
                                return signEntityListTemp;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new SimpleDisposableObserver<List<SignEntity>>() {

                            @Override
                            public void onNext(List<SignEntity> signEntityList) {
                                super.onNext(signEntityList);
                                signHisView.showCalendarUI(signEntityList);
                            }
                        }));
    }
}
