/*
 * Defines what the payment-password screen gets back from its presenter: one success signal for
 * setting or changing, and a pass or fail result for the old-password check.
 */
package com.evmetro.znj.mine.settings.paypwd;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface PaymentPwdContract {

    interface View extends BaseView<Presenter> {

        void setPasswordSuccess();

        void checkOriginalPasswordSuccess();

        void checkOriginalPasswordFailed();
    }

    interface Presenter extends BasePresenter {

        /** 设置(或找回后重设)支付密码, vCode 为短信验证码 */
        void setPaymentPwd(String password, String vCode);

        void checkOriginalPassword(String password);

        /** 修改支付密码: 新密码与校验原密码后得到的凭证 */
        void resetPaymentPassword(String paymentPwd, String randomPassword);
    }
}
