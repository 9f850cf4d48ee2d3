/*
 * Password variant of the login form, built on BaseLoginFragment. It shows the password-visibility
 * toggle and the forget-password link, and accepts passwords of 6 to 20 characters. Submitting
 * hands the phone and password to the login listener. The mode link asks the mode listener to
 * switch to SMS login.
 */
package com.evmetro.znj.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.NavigationUtil;

public class PhonePwdLoginFragment extends BaseLoginFragment {
    /**
     * These two fields are assigned by the view binding when the view is created.
     */
    ImageView mShowOrHidePwdButton;
    TextView mForgetPwd;

    public static PhonePwdLoginFragment newInstance() {
        return new PhonePwdLoginFragment();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        mShowOrHidePwdButton.setVisibility(View.VISIBLE);
        mForgetPwd.setVisibility(View.VISIBLE);
        mLoginMode.setText(R.string.login_verify_code_sign_in);
        mShowOrHidePwdButton.setSelected(false);
    }

    @Override
    protected boolean isEnablePwdOrSms(int textLength) {
        // For example, 5 characters keep login disabled, 6 or 20 enable it, and 21 disables it
        // again.
        return textLength >= 6 && textLength <= 20;
    }

    @Override
    protected void onSubmitLoginRequest() {
        // The listener may be absent, in which case submitting does nothing.
        if (mListener != null) {
            mListener.onLoginForPhonePwd(getPhone(), getPasswordOrSms());
        }
    }

    public void onToggleLoginModeClick() {
        if (mLoginModeListener != null) {
            mLoginModeListener.showPhoneSmsMode();
        }
    }

    public void onForgetPassword() {
        NavigationUtil.toRetrievePwd(getContext());
    }

    public void onShowOrHidePwdClick() {
        // The button's selected state is the single source of truth. It is flipped first, and both
        // the icon and the transformation method follow the new value.
        boolean showPwd = !mShowOrHidePwdButton.isSelected();
        mShowOrHidePwdButton.setSelected(showPwd);
        mShowOrHidePwdButton.setImageResource(showPwd ? R.drawable.ic_password_hide : R.drawable.ic_password_visible);
        mPasswordOrSmsEditText.setTransformationMethod(showPwd ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        // Moves the cursor back to the end of the text after the transformation change. It is
        // skipped for empty input.
        if (!StringUtils.isEmpty(getPasswordOrSms())) {
            mPasswordOrSmsEditText.setSelection(getPasswordOrSms().length());
        }
    }
}
