/*
 * Register contract: the presenter asks for a verify code, looks up an inviter by phone and
 * submits the registration. The view reacts with a countdown, the inviter details, a submit step
 * that carries InviteInfo, and success.
 */
package com.evmetro.znj.register;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface RegisterContract {

    interface View extends BaseView<Presenter> {

        void execCountDown();

        void showInviter(InviteInfo inviteInfo);

        void submitRegisterRequest(InviteInfo inviteInfo);

        void registerSuccess();
    }

    interface Presenter extends BasePresenter {

        void obtainVerifyCode(String phoneNum);

        void queryInviter(String phoneNum);

        void register(String phoneNum, String authCode, int recommendType, String recommendAuthCode, String password);
    }
}
