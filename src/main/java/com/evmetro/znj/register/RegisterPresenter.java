/*
 * Runs the register screen's network chains with RxJava, adding each one through addSubscribe so
 * unSubscribe can stop it. obtainVerifyCode sends an SMS code and then asks whether the phone has
 * an inviter. register checks the code, registers the account, then fetches user info with the new
 * credentials. Each error goes through RxUtil.transformError, and the view is called only from
 * onNext.
 */
package com.evmetro.znj.register;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends RxPresenter implements RegisterContract.Presenter {
    private RegisterContract.View mRegisterView;
    private final UserService mApiService;

    public RegisterPresenter(RegisterContract.View registerView) {
        mRegisterView = registerView;
        mApiService = RetrofitManager.getInstance().getUserService();
        // The presenter hands itself to the view here, so the activity never calls setPresenter.
        mRegisterView.setPresenter(this);
    }


    @Override
    public void getData() {

    }

    @Override
    public void obtainVerifyCode(String phoneNum) {
        // The inviter query runs through flatMap, so it starts only after the send-code step
        // emits.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .obtainVerifyCode(Constants.Url.OBTAIN_VERIFY_CODE,phoneNum,"sendcode",320)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .flatMap(new Function<Boolean, ObservableSource<JsonCallback<InviteInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<InviteInfo>> apply(Boolean aBoolean) throws Exception {
                        // The inner request is subscribed on the io scheduler.
                        return mApiService.queryInviteer("gdmmInvitationPreRegister","hasInvitationUid",phoneNum).subscribeOn(Schedulers.io());
                    }
                })
                .map(RxUtil.<InviteInfo>transformerJson())
                .onErrorResumeNext(RxUtil.<InviteInfo>transformError())
                .compose(RxUtil.<InviteInfo>applySchedulers())
                .compose(RxUtil.<InviteInfo>applyLoadingIndicator(mRegisterView))
                .subscribeWith(new SimpleDisposableObserver<InviteInfo>() {
                    @Override
                    public void onNext(InviteInfo inviteInfo) {
                        // The countdown starts only once both requests succeed, and showInviter
                        // stores the InviteInfo that registration needs later.
                        mRegisterView.execCountDown();
                        mRegisterView.showInviter(inviteInfo);
                    }
                }));
    }

    @Override
    public void queryInviter(String phoneNum) {
        // Same inviter query as the second step of obtainVerifyCode, but without a loading
        // indicator or countdown.
        addSubscribe(mApiService.queryInviteer("gdmmInvitationPreRegister","hasInvitationUid", phoneNum)
                .map(RxUtil.<InviteInfo>transformerJson())
                .onErrorResumeNext(RxUtil.<InviteInfo>transformError())
                .compose(RxUtil.<InviteInfo>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<InviteInfo>() {
                    @Override
                    public void onNext(InviteInfo inviteInfo) {
                        mRegisterView.showInviter(inviteInfo);
                    }
                }));
    }

    @Override
    public void register(String phoneNum, String authCode, int recommendType, String recommendAuthCode, String password) {
        // Three steps run one after another through flatMap: check the SMS code, register, then
        // fetch user info with the same phone and password. A failure at any step skips the later
        // steps.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .checkVerifyCode(Constants.Url.CHECK_VERIFY_CODE, "register",phoneNum,authCode)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        return mApiService.register(Constants.Url.REGISTER,0,phoneNum,authCode,recommendType,recommendAuthCode,password,2,320)
                                .map(RxUtil.<Boolean>transformerBaseJson())
                                .subscribeOn(Schedulers.io());
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(Boolean aBoolean) throws Exception {
                        // Logs in with the credentials just registered; the Boolean from the
                        // register step is not used.
                        return LoginManager.getUserInfo(phoneNum,password);
                    }
                 })
                .onErrorResumeNext(RxUtil.<UserInfo>transformError())
                .compose(RxUtil.<UserInfo>applySchedulers())
                .compose(RxUtil.<UserInfo>applyLoadingIndicator(mRegisterView))
                .subscribeWith(new SimpleDisposableObserver<UserInfo>() {

                    @Override
                    public void onNext(UserInfo user) {
                        // The UserInfo is not used; only the success signal reaches the view.
                        mRegisterView.registerSuccess();
                    }
                }));
    }

}
