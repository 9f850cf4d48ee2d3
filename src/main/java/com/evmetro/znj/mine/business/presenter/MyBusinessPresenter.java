/*
 * Loads the user's business list and unsubscribes one item by medal id, both through a user
 * service fetched once in the constructor. Each request is mapped from JSON, wrapped in the view's
 * retry and loading-indicator transformers and registered with addSubscribe; results go to
 * showContent and showWhenUnsubscribe.
 */
package com.evmetro.znj.mine.business.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.business.model.BusinessItemBean;
import com.evmetro.znj.mine.business.presenter.contract.MyBusinessContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 我的业务：已开通的业务(自动续费的勋章)列表与退订
 */
public class MyBusinessPresenter extends RxPresenter implements MyBusinessContract.Presenter {

    private final MyBusinessContract.View mView;
    private final UserService mUserService;

    public MyBusinessPresenter(MyBusinessContract.View view) {
        mView = view;
        // Fetched once here and reused by both requests.
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        addSubscribe(mUserService.getMyBusinessList()
                .map(RxUtil.<List<BusinessItemBean>>transformerJson())
                .compose(RxUtil.<List<BusinessItemBean>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<BusinessItemBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<BusinessItemBean>>(mView) {
                    @Override
                    public void onNext(List<BusinessItemBean> list) {
                        super.onNext(list);
                        mView.showContent(list);
                    }
                }));
    }

    @Override
    public void unsubscribeBusiness(int medalId) {
        // Uses transformerBaseJson, which yields a Boolean here, instead of the typed
        // transformerJson used for the list.
        addSubscribe(mUserService.unsubscribeBusiness(medalId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        // The list is not reloaded here; refreshing after an unsubscribe is left
                        // to the view.
                        mView.showWhenUnsubscribe();
                    }
                }));
    }
}
