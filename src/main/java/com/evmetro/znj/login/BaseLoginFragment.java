/*
 * Base fragment for phone login screens: it binds the phone and password-or-SMS fields, pre-fills
 * the saved phone number and adds spacing to the phone field. The submit button is enabled only
 * when the phone has 11 digits and the subclass's isEnablePwdOrSms accepts the second field's
 * length. On submit the phone is validated and then the subclass's onSubmitLoginRequest runs. The
 * host is kept as LoginModeListener and OnSubmitListener when it implements them, and both
 * references are dropped in onDetach.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.AddSpaceTextWatcher;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public abstract class BaseLoginFragment<T extends BasePresenter> extends BaseFragment<T> {
    /**
     * Set only when the host implements the interface; null otherwise and after onDetach, so
     * callers must check.
     */
    protected LoginModeListener mLoginModeListener;
    protected OnSubmitListener mListener;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.tv_phone)
    ClearEditText mPhoneEditText;
    @BindView(R.id.tv_password_sms)
    ClearEditText mPasswordOrSmsEditText;
    @BindView(R.id.bt_submit)
    Button mLoginButton;
    @BindView(R.id.tv_toggle_login_mode)
    TextView mLoginMode;

    /**
     * Host callbacks for switching between password and SMS login.
     */
    interface LoginModeListener {
        void showPhonePwdMode();
        void showPhoneSmsMode();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginModeListener) {
            mLoginModeListener = (LoginModeListener) context;
        }
        if (context instanceof OnSubmitListener) {
            mListener = (OnSubmitListener) context;
        }
    }

    /**
     * The bound views exist by now; toolbar, listeners and pre-fill are set up in that order.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        bindListener();
        setUpView();
    }

    private void setUpToolbar() {
        mToolbar.setActionBarBg(R.color.white);
        mToolbar.setTitle(R.string.login, R.color.font_color_333333_gray);
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        mToolbar.hideDivider();
    }

    /**
     * Places the cursor after the pre-filled number; an empty saved phone leaves the field
     * untouched.
     */
    protected void setUpView() {
        String phone = SharedPreferenceManager.instance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mPhoneEditText.setText(phone);
            mPhoneEditText.setSelection(mPhoneEditText.getText().toString().length());
        }
    }

    protected void bindListener() {
       // Spaces the phone field as a mobile number with 13 as the limit passed; getPhone strips
       // the spaces before any length check.
       new AddSpaceTextWatcher(mPhoneEditText, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        ZNJEditTextListener.ZNJWatcher znjWatcher = new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> tvList, boolean allFilled) {
                // Recomputed on each change: both fields filled, phone exactly 11 characters once
                // spaces are removed, and the second field's length accepted by isEnablePwdOrSms.
                boolean enable = false;
                if (allFilled) {
                    int phoneLength = getPhone().length();
                    int passwordLength = getPasswordOrSms().length();
                    if (phoneLength == 11 && isEnablePwdOrSms(passwordLength)) {
                        enable = true;
                    }
                }
                mLoginButton.setEnabled(enable);
                // Red background when enabled, gray otherwise.
                ViewUtils.setBackgroundDrawable(mLoginButton, Util.getDrawable(enable ? R.drawable.bg_red_shadow : R.drawable.bg_gray_shadow));
            }

            @Override
            public void onEditTextInput(List<EditText> tvList) {

            }
        };
        // Watches both fields and reports through znjWatcher.
        new ZNJEditTextListener(znjWatcher, mPhoneEditText, mPasswordOrSmsEditText);
    }

    /**
     * Decides from the second field's trimmed length whether submit may be enabled.
     */
    abstract protected boolean isEnablePwdOrSms(int len);

    abstract protected void onSubmitLoginRequest();

    @OnClick(R.id.bt_submit)
    public void onLoginClick() {
        if (checkParams(getPhone())) {
            onSubmitLoginRequest();
        }
    }

    /**
     * Rejects an empty number and one Tool.isPhone refuses, each with its own toast; the enable
     * check only counts length, so this is the stricter test.
     */
    protected boolean checkParams(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_number);
            return false;
        }

        if (!Tool.isPhone(phoneNumber)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return false;
        }

        return true;
    }

    @OnClick(R.id.ll_login_container)
    public void onHideKeyBoardClick() {
        Util.hideSoftInputFromWindow(getContext());
    }

    public String getPasswordOrSms() {
        return mPasswordOrSmsEditText.getText().toString().trim();
    }

    public String getPhone() {
        // Removes every space, so the spacing added by the watcher does not count toward the 11
        // digits.
        return mPhoneEditText.getText().toString().trim().replaceAll(" ","");
    }

    @Override public void onDetach() {
        super.onDetach();
        mLoginModeListener = null;
        mListener = null;
    }
}
