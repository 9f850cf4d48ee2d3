/*
 * Manages the payment password screens in one container by swapping PaymentPasswordFragment
 * instances for each step. The type extra picks the title and first fragment and how success is
 * reported. The fragments call back into this activity to check the old password, set a new one or
 * reset it, and each of these goes through PaymentPresenter. The presenter then reports back
 * through the PaymentPwdContract.View methods.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class PaymentPasswordActivity extends BaseActivity<PaymentPwdContract.Presenter>
        implements PaymentPwdContract.View {

    ToolbarActionbar mToolbar;

    /**
     * Created after the first fragment is committed; the commit is asynchronous, so the fragment
     * is not attached yet.
     */
    private PaymentPresenter mPresenter;

    /**
     * From the extra "key_pwd_type", defaulting to 1; type 1 is the setup case that marks the
     * account as having a payment password.
     */
    private int type;
    /**
     * Verification code from "intent_key_string", passed along when a new password is set; it may
     * be null.
     */
    private String vCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 3 uses the modify title, and every other type uses the setup title.
        if (type == 3) {
            mToolbar.setTitle(R.string.settings_pay_pwd_modify);
        } else {
            mToolbar.setTitle(R.string.settings_pay_pwd_config);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.payment_container,
                        PaymentPasswordFragment.newInstance(type, ""))
                .commit();
        mPresenter = new PaymentPresenter(this);
    }

    /**
     * needAnim only adds slide animations; either way the new step goes on the back stack,
     * although onBackPressed here finishes rather than popping it.
     */
    public void launchFragment(int type, String hint, boolean needAnim) {
        if (needAnim) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in,
                            R.anim.slide_right_out,
                            R.anim.slide_left_in,
                            R.anim.slide_left_out)
                    .replace(R.id.payment_container,
                            PaymentPasswordFragment.newInstance(type, hint))
                    .addToBackStack(null)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.payment_container,
                            PaymentPasswordFragment.newInstance(type, hint))
                    .addToBackStack(null)
                    .commit();
        }
    }

    public void launchFragment(int type, String hint) {
        launchFragment(type, hint, false);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        type = getIntent().getIntExtra("key_pwd_type", 1);
        vCode = getIntent().getStringExtra("intent_key_string");
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole flow instead of stepping through the stacked fragments.
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_payment_password);
    }

    public void configPaymentPassword(String password) {
        mPresenter.setPaymentPwd(password, vCode);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }


    @Override
    public void setPasswordSuccess() {
        if (type == 1) {
            // Only the first-time setup stores the flag, since other types already have a payment
            // password.
            SharedPreferenceManager.instance().setHasPaypassword(true);
            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_setting_success));
        } else {
            ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_modify_success));
        }
        finish();
    }

    @Override
    public void checkOriginalPasswordSuccess() {
        // After the old password passes, the flow moves to a type 3 step with an empty hint.
        launchFragment(3, "");
    }

    @Override
    public void checkOriginalPasswordFailed() {
        // The toast text is fixed here rather than taken from string resources.
        ToastUtil.showShortToast("原支付密码输入错误");
    }

    public void checkOriginalPassword(String password) {
        mPresenter.checkOriginalPassword(password);
    }

    /**
     * Both values go to the presenter unchanged; the reply arrives through the View callbacks.
     */
    public void resetPaymentPassword(String paymentPwd, String randomPassword) {
        mPresenter.resetPaymentPassword(paymentPwd, randomPassword);
    }
}
