/*
 * Drives real-name authentication for three screens that share one presenter: submitting a name
 * and ID, showing the saved authentication details, checking whether the user is already
 * authenticated, and fetching a token before face authentication. Each call builds a UserService
 * request, unwraps the result, applies the retry and loading behaviour from RxUtil, and hands the
 * subscription to addSubscribe. Success callbacks call the base observer first and then act on the
 * view.
 */
package com.evmetro.znj.mine.settings.authentication.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 实名认证：提交姓名与身份证号、查询认证信息、是否可以认证
 */
public class AuthenticationPresenter extends RxPresenter implements AuthenticationContract.Presenter {

    /**
     * Held as a plain BaseView and cast per callback, so each method needs a view of the matching
     * contract interface: View, KindsView or ResultView.
     */
    private final BaseView mView;
    private final UserService mUserService;

    public AuthenticationPresenter(BaseView view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void doAuthentication(String name, String identityId) {
        addSubscribe(mUserService.doRealNameAuthentication(name, identityId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        // The state is saved before the view is told, whichever kind of view it
                        // is.
                        SharedPreferenceManager.instance().setRealNameAuthorityState();
                        // A view that is neither View nor KindsView gets no callback, although the
                        // state is still saved.
                        if (mView instanceof AuthenticationContract.View) {
                            ((AuthenticationContract.View) mView).toResult();
                        } else if (mView instanceof AuthenticationContract.KindsView) {
                            ((AuthenticationContract.KindsView) mView).toResult();
                        }
                    }
                }));
    }

    @Override
    public void getResultData() {
        AuthenticationBean cached = SharedPreferenceManager.instance().getAuthInfo();
        // Cached details are shown first, then replaced by the server copy, which is also saved
        // for next time.
        if (cached != null) {
            ((AuthenticationContract.ResultView) mView).showContent(cached);
        }
        addSubscribe(mUserService.getAuthenticationInfo()
                .map(RxUtil.<AuthenticationBean>transformerJson())
                .compose(RxUtil.<AuthenticationBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>(mView) {
                    @Override
                    public void onNext(AuthenticationBean bean) {
                        super.onNext(bean);
                        SharedPreferenceManager.instance().saveAuthInfo(bean);
                        ((AuthenticationContract.ResultView) mView).showContent(bean);
                    }
                }));
    }

    @Override
    public void checkAuthState(final int type) {
        addSubscribe(mUserService.getAuthenticationState()
                .map(RxUtil.<Boolean>transformerJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean authenticated) {
                        super.onNext(authenticated);
                        // isFirst is true when the server reports the user as not authenticated or
                        // sends null; the requested type is passed back unchanged.
                        boolean isFirst = authenticated == null || !authenticated;
                        ((AuthenticationContract.KindsView) mView).onCheckAuthState(type, isFirst);
                    }
                }));
    }

    @Override
    public void getAliCloudRPToken(String name, String identityId) {
        addSubscribe(mUserService.getAliCloudRPToken(name, identityId)
                .map(RxUtil.<AliCloudRPTokenBean>transformerJson())
                .compose(RxUtil.<AliCloudRPTokenBean>transformerRetryWhen(mView))
                .compose(RxUtil.<AliCloudRPTokenBean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<AliCloudRPTokenBean>(mView) {
                    @Override
                    public void onNext(AliCloudRPTokenBean bean) {
                        super.onNext(bean);
                        ((AuthenticationContract.View) mView).onGetAliCloudRPToken(bean);
                    }
                }));
    }
}
