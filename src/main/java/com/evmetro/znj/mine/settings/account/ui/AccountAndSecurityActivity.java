/*
 * Account and security screen showing whether an unlock pattern, fingerprint password, payment
 * password and login password are set, with rows that open the matching setup or change screens.
 * Pattern and fingerprint states are read locally on each resume. Payment and login states are
 * requested from AccountPresenter and displayed through the two show…State view methods. Set items
 * get the grey colour and the using string; unset ones get the red colour and the no-setting
 * string.
 */
package com.evmetro.znj.mine.settings.account.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.fingerprint.FingerprintCore;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.account.presenter.AccountContract;
import com.evmetro.znj.mine.settings.account.presenter.AccountPresenter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class AccountAndSecurityActivity extends BaseActivity<AccountContract.Presenter>
        implements AccountContract.AccountAndSecurityView {

    ToolbarActionbar mToolbar;
    TextView mUnloadPatternState;
    TextView mPayPwdTextView;
    TextView mFingerprintPwdTextView;
    TextView mLoginPwdStateTextView;
    TextView mLoginPwdLabel;
    RelativeLayout mFingerprintContainer;

    private AccountPresenter mPresenter;
    /**
     * Set by the presenter-driven view methods. Both stay false until the first answer arrives.
     */
    private boolean isSettingPaypwd, isSettingLoginPwd;
    /**
     * Used to check device fingerprint support and released in onDestroy.
     */
    private FingerprintCore mFingerprintCore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences mToolbar, so the views must be bound by the time super.onCreate
        // returns.
        initView();
        initData();
    }

    private void initData() {
        mPresenter = new AccountPresenter(this);
        mFingerprintCore = new FingerprintCore(this);
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_account_and_security);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so states changed on the screens opened from here are refreshed on
        // return.
        setUpView();
        mPresenter.getPaymentPasswordState();
        mPresenter.queryLoginPasswordState();
    }

    private void setUpView() {
        boolean isSetLockPattern = Util.hasPattern();
        mUnloadPatternState.setText(getStringResId(isSetLockPattern));
        mUnloadPatternState.setTextColor(Util.resolveColor(getColorId(isSetLockPattern)));

        boolean hasSetFingerPrintPwd = SharedPreferenceManager.instance().getHasFingerPrintPassword();

        mFingerprintPwdTextView.setText(getStringResId(hasSetFingerPrintPwd));
        mFingerprintPwdTextView.setTextColor(Util.resolveColor(getColorId(hasSetFingerPrintPwd)));

        // The fingerprint row is only ever hidden here, either when the helper reports no support
        // or when the device runs below Android 6.0 (API 23).
        if (!mFingerprintCore.isSupport() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFingerprintContainer.setVisibility(View.GONE);
        }
    }

    void onLockPatternClick() {
        // The pattern check is repeated at click time rather than taken from setUpView.
        if (Util.hasPattern()) {
            NavigationUtil.toModifyLockPattern(this);
        } else {
            NavigationUtil.toSetLockPattern(this);
        }
    }

    void modifyLoginPassword() {
        String phone = SharedPreferenceManager.instance().getPhone();
        Bundle args = new Bundle();
        args.putString("intent_key_phone", phone);
        args.putBoolean("intent_key_boolean", true);
        // With a login password already set, this sends type modifyPwd and action 2. Otherwise it
        // sends setPwd and action 1, including when the presenter has not answered yet.
        args.putString("intent_key_type", isSettingLoginPwd ? "modifyPwd" : "setPwd");
        args.putInt("intent_key_action", isSettingLoginPwd ? 2 : 1);
        NavigationUtil.toModifyLoginPwd2(this, args);
    }

    void setPaymentPassword() {
        NavigationUtil.setPaymentPassword(this);
    }

    public void setFingerPrintPwd() {
        NavigationUtil.toFingerPrintPwd(this);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_and_security);
    }

    @Override
    public void showPaymentPasswordState(boolean isSetPaypwd) {
        isSettingPaypwd = isSetPaypwd;
        mPayPwdTextView.setText(getStringResId(isSetPaypwd));
        mPayPwdTextView.setTextColor(Util.resolveColor(getColorId(isSetPaypwd)));
    }

    @Override
    public void showLoginPasswordState(boolean isSetLoginPwd) {
        isSettingLoginPwd = isSetLoginPwd;
        // When a login password is set, the state text is cleared and the label offers an update.
        // When it is not set, the state text shows the no-setting string.
        mLoginPwdLabel.setText(isSetLoginPwd ? R.string.settings_update_login_pwd : R.string.settings_setting_login_pwd);
        mLoginPwdStateTextView.setText(isSetLoginPwd ? null : Util.getString(R.string.account_security_no_setting));
    }

    private int getColorId(boolean isSet) {
        // Shared by all four state rows so that a set item and an unset item always differ in both
        // colour and text.
        return isSet ? R.color.font_color_999999_gray : R.color.font_color_e52f17_red;

    }

    private int getStringResId(boolean isSet) {
        return isSet ? R.string.account_security_using : R.string.account_security_no_setting;

    }

    @Override
    protected void onDestroy() {
        // The presenter and the fingerprint helper are released before super.onDestroy. The helper
        // is nulled so it is released only once.
        mPresenter.unSubscribe();
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        super.onDestroy();
    }
}
