/*
 * Defines the password-retrieval view and presenter. The presenter requests an SMS code for a
 * phone and checks an entered code. The view gets success or error callbacks for the request and
 * one callback for the check.
 */
package com.evmetro.znj.login.retrieve;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface RetrievePwdContract {

    interface View extends BaseView<Presenter> {

        void obtainVerifyCodeSuccessCallback();

        void obtainVerifyCodeErrorCallback();

        void checkVerifyCodeCallback();
    }

    interface Presenter extends BasePresenter {

        void obtainVerifyCode(String phone);

        void checkVerifyCode(String phone, String verifyCode);
    }
}
