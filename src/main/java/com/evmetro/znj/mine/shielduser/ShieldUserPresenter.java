/*
 * Loads the shielded-user list and cancels shielding through the user service, delivering results
 * to the contract's view. Each request is added to the presenter's subscriptions and passes
 * through retry handling tied to the view. Each ends in an observer that calls the view only on
 * success, and the list request also shows a loading indicator while it runs.
 */
package com.evmetro.znj.mine.shielduser;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * 屏蔽用户列表：查询与取消屏蔽
 */
public class ShieldUserPresenter extends RxPresenter implements ShieldUserContract.Presenter {

    private final ShieldUserContract.View mView;
    private final UserService mUserService;

    public ShieldUserPresenter(ShieldUserContract.View view) {
        mView = view;
        // The service is fetched once per presenter and reused for both requests.
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getData() {
        addSubscribe(mUserService.getShieldUserList()
                .map(new Function<JsonCallback<List<ShieldUserBean>>, ShieldUserObserveModel>() {
                    @Override
                    public ShieldUserObserveModel apply(JsonCallback<List<ShieldUserBean>> callback) throws Exception {
                        // Unwraps the response body with the shared JSON transformer, then keeps
                        // the response's server time alongside it in one model.
                        List<ShieldUserBean> list = RxUtil.<List<ShieldUserBean>>transformerJson().apply(callback);
                        ShieldUserObserveModel model = new ShieldUserObserveModel();
                        model.setShieldUserBeanList(list);
                        model.setServerTime(callback.getServerTime());
                        return model;
                    }
                })
                .compose(RxUtil.<ShieldUserObserveModel>transformerRetryWhen(mView))
                .compose(RxUtil.<ShieldUserObserveModel>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ShieldUserObserveModel>(mView) {
                    @Override
                    public void onNext(ShieldUserObserveModel model) {
                        super.onNext(model);
                        mView.showShieldUserList(model);
                    }
                }));
    }

    @Override
    public void cancelShield(int uid) {
        // Unlike getData, no loading indicator is applied here; on success only the view is told,
        // and the list is not reloaded in this method.
        addSubscribe(mUserService.shieldUser(uid, 1)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        mView.showCancelShield();
                    }
                }));
    }
}
