/*
 * Declares the presenter shared by the authentication screens and the three view roles it calls
 * back: the entry form, the method chooser and the result page.
 */
package com.evmetro.znj.mine.settings.authentication.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;

public interface AuthenticationContract {

    /** 填写姓名、身份证号的认证页 */
    interface View extends BaseView<Presenter> {

        void toResult();

        void onGetAliCloudRPToken(AliCloudRPTokenBean bean);

        void doZMCertifiy(ZMCertifyBean bean);

        void launchCZMCertfyResult(int code);
    }

    /** 选择认证方式 */
    interface KindsView extends BaseView<Presenter> {

        /**
         * isFirst is true unless the server reports the user as already authenticated.
         */
        void onCheckAuthState(int type, Boolean isFirst);

        void toResult();
    }

    /** 认证结果 */
    interface ResultView extends BaseView<Presenter> {

        void showContent(AuthenticationBean bean);
    }

    interface Presenter extends BasePresenter {

        void doAuthentication(String name, String identityId);

        /**
         * Delivers data through ResultView.showContent, possibly twice: first the cached copy,
         * then the fresh one.
         */
        void getResultData();

        /**
         * @param type 1 身份证, 2 支付宝刷脸, 4 阿里云实人认证
         */
        void checkAuthState(int type);

        /**
         * Success arrives at View.onGetAliCloudRPToken.
         */
        void getAliCloudRPToken(String name, String identityId);
    }
}
