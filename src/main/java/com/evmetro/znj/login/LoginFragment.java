/*
 * Shows the password login form: a phone field formatted with spaces as the user types, a password
 * field with a show/hide toggle, and a login button. A watcher on both fields re-evaluates, on
 * each change, whether the button is enabled and which background it uses. A login click first
 * validates the phone and only then notifies the host activity's View.OnClickListener, which can
 * read getPhone and getPassword. Forgot-password and register clicks navigate directly, and the
 * listener reference is dropped in onDetach.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.AddSpaceTextWatcher;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class LoginFragment extends BaseFragment {

    @BindView(R.id.login_phone)
    ClearEditText mPhoneEditText;
    @BindView(R.id.login_password)
    ClearEditText mPasswordEditText;
    @BindView(R.id.login_show_hide_pwd)
    ImageView mShowOrHidePwdButton;
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.login_submit)
    Button mLoginButton;

    /**
     * Host activity's handler, held between onAttach and onDetach; null if the activity doesn't
     * implement View.OnClickListener, in which case a valid login click has no effect.
     */
    private View.OnClickListener onClickListener;

    public LoginFragment() {
    }

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof View.OnClickListener) {
            onClickListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after binding, so the bound views are non-null here; the watchers are attached
        // before the saved phone is filled in, so that text also passes through them.
        setUpToolbar();
        bindListener();
        setUpView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    private void setUpToolbar() {
        mToolbar.setActionBarBg(R.color.white);
        mToolbar.setTitle(R.string.login);
        mToolbar.setLefDrawable(R.drawable.ic_close_normal);
        mToolbar.hideDivider();
    }

    private void setUpView() {
        //显示之前登录成功的手机号
        String phone = SharedPreferenceManager.instance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mPhoneEditText.setText(phone);
            // Places the cursor after the pre-filled number instead of at its start.
            mPhoneEditText.setSelection(mPhoneEditText.getText().toString().length());
        }

        // Unselected is the state the toggle handler treats as "password visible".
        mShowOrHidePwdButton.setSelected(false);
    }

    private void bindListener() {
        // 13 is the formatted length cap passed to the space-inserting watcher; the enable check
        // below strips spaces and expects 11 digits.
        new AddSpaceTextWatcher(mPhoneEditText, 13).setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> list, boolean isEmpty) {
                boolean result = false;
                if (isEmpty) {
                    int pasLen = mPasswordEditText.getText().toString().trim().length();
                    // Spaces inserted by the formatting watcher are removed before counting, so
                    // "138 0013 8000" counts as 11 characters.
                    String phone = mPhoneEditText.getText().toString().trim().replaceAll(" ", "");

                    // Example: an 11-digit phone with a 6-character password enables the button; a
                    // 5- or 21-character password, or a 10-digit phone, disables it.
                    if (phone.length() == 11 && pasLen >= 6 && pasLen <= 20) {
                        result = true;
                    }
                }
                mLoginButton.setEnabled(result);

                // The background follows the enabled state: red shadow when enabled, gray shadow
                // otherwise.
                ViewUtils.setBackgroundDrawable(mLoginButton, Util.getDrawable(result
                        ? R.drawable.bg_red_shadow
                        : R.drawable.bg_gray_shadow));
            }

            @Override
            public void onEditTextInput(List<EditText> list) {
            }
        }, mPhoneEditText, mPasswordEditText);
    }

    /**
     * 登录
     */
    @OnClick(R.id.login_submit)
    public void onLoginClick() {
        String phone = getPhone();
        // Only the phone is validated here; on failure a toast is shown and the host is not
        // notified.
        if (!checkLoginParams(phone)) return;

        if (onClickListener != null) {
            onClickListener.onClick(mLoginButton);
        }
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.login_forget_pwd)
    public void onForgetPassword() {
        NavigationUtil.toRetrievePwd(getContext());
    }

    /**
     * 跳转注册
     */
    @OnClick(R.id.login_now_register)
    public void onRegisterClick() {
        NavigationUtil.toRegister(getContext());
    }

    /**
     * 显示或隐藏密码
     */
    @OnClick(R.id.login_show_hide_pwd)
    public void onShowOrHidePwdClick() {
        // Selected means masked: the hide icon and PasswordTransformationMethod are applied
        // together.
        boolean isSelected = !mShowOrHidePwdButton.isSelected();
        mShowOrHidePwdButton.setSelected(isSelected);
        mShowOrHidePwdButton.setImageResource(isSelected ? R.drawable.ic_password_hide : R.drawable.ic_password_visible);
        mPasswordEditText.setTransformationMethod(isSelected
                ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());

        // Changing the transformation method moves the cursor, so it is put back at the end of
        // non-empty text.
        if (!StringUtils.isEmpty(getPassword())) {
            mPasswordEditText.setSelection(getPassword().length());
        }
    }

    @OnClick(R.id.login_account_container)
    public void onHideKeyBoardClick() {
        Util.hideSoftInputFromWindow(getContext());
    }

    private boolean checkLoginParams(String phone) {
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return false;
        }

        return true;
    }

    public String getPhone() {
        // Strips the display spaces so the host receives digits only, matching the form the enable
        // check counts.
        return mPhoneEditText.getText().toString().trim().replaceAll(" ", "");
    }

    public String getPassword() {
        return mPasswordEditText.getText().toString().trim();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference so the fragment no longer points at an activity it is detached
        // from.
        onClickListener = null;
    }
}
