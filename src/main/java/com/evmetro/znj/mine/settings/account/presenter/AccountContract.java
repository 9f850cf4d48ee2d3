package com.evmetro.znj.mine.settings.account.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface AccountContract {

    interface AccountAndSecurityView extends BaseView<Presenter> {

        void showPaymentPasswordState(boolean isSetPaypwd);

        void showLoginPasswordState(boolean isSetLoginPwd);
    }

    interface Presenter extends BasePresenter {

        void getPaymentPasswordState();

        void queryLoginPasswordState();
    }
}
