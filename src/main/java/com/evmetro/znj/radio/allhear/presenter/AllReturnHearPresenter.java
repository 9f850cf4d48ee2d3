/*
 * Loads one page of a column's replays and hands it to the view. getData sends the map to the FM
 * service, unwraps the JSON reply into a list and applies the shared retry step tied to this view.
 * On success it forwards the list to showData, and the subscription is registered through the base
 * presenter's addSubscribe.
 */
package com.evmetro.znj.radio.allhear.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;
import java.util.Map;

/**
 * 专栏的全部回放（分页）
 */
public class AllReturnHearPresenter extends RxPresenter implements AllReturnHearContract.Presenter {

    private AllReturnHearContract.View mView;
    private FMService mFmService;

    public AllReturnHearPresenter(AllReturnHearContract.View view) {
        mView = view;
        // The service is fetched once, at construction, from the shared Retrofit manager, and
        // every request of this presenter uses it.
        mFmService = RetrofitManager.getInstance().getFMService();
    }

    @Override
    public void getData(Map<String, Object> map) {
        // The map goes to the service as given, and its keys are not checked here.
        addSubscribe(mFmService.getAllHearInfo(map)
                .map(RxUtil.<List<AllHearInfo>>transformerJson())
                .compose(RxUtil.<List<AllHearInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<AllHearInfo>>(mView) {
                    @Override
                    public void onNext(List<AllHearInfo> list) {
                        super.onNext(list);
                        mView.showData(list);
                    }
                }));
    }
}
