/*
 * Lets the user set or change the login password with a phone number and verification code taken
 * from the intent. The action extra picks one of two header containers and the toolbar title. A
 * text watcher enables the submit button only for at least six characters. Submitting hands the
 * trimmed password to ModifyLoginPasswordPresenter, and its success callback sets RESULT_OK and
 * finishes. The presenter's subscriptions are dropped in onDestroy.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import java.util.List;

public class ModifyLoginPasswordActivity extends BaseActivity<ModifyLoginContract.Presenter>
        implements ModifyLoginContract.View {

    /**
     * These view fields stay package-visible because ModifyLoginPasswordActivity_ViewBinding
     * assigns them directly.
     */
    ToolbarActionbar mToolbar;
    EditText mPasswordEditText;
    AwesomeTextView mUpdatePasswordButton;
    View mSettingPwdContainer;
    View mModifyPwdContainer;
    TextView mPhoneTextView;

    private ModifyLoginPasswordPresenter mPresenter;

    private String phoneStr;

    private String verifyCode;
    /**
     * Read from "intent_key_action", defaulting to 2, which selects the modify layout.
     */
    private int action;

    /**
     * True while the password is shown as plain text.
     */
    private boolean mPasswordVisibleState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        mPresenter = new ModifyLoginPasswordPresenter(this);
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        verifyCode = intent.getStringExtra("intent_key_string");
        phoneStr = intent.getStringExtra("intent_key_phone");
        action = intent.getIntExtra("intent_key_action", 2);
    }

    private void initView() {
        // bit 1 of the action marks setting a new login password
        boolean isSettingLoginPwd = (this.action & 1) == 1;
        mToolbar.setTitle(isSettingLoginPwd ? R.string.settings_setting_login_pwd : R.string.settings_update_login_pwd);
        if (isSettingLoginPwd) {
            mSettingPwdContainer.setVisibility(View.VISIBLE);
        } else {
            mModifyPwdContainer.setVisibility(View.VISIBLE);
            // Tool.getPhone formats the number from the intent before it is shown.
            mPhoneTextView.setText(Tool.getPhone(phoneStr));
        }
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onEditTextInput(List<EditText> editTextList) {

            }

            @Override
            public void onTextChanged(List<EditText> editTextList, boolean isInput) {
                // The length is checked after trimming, so "abc12 " counts as five characters and
                // keeps the button disabled.
                if (isInput) {
                    String password = mPasswordEditText.getText().toString().trim();
                    mUpdatePasswordButton.setEnabled(password.length() >= 6);
                } else {
                    mUpdatePasswordButton.setEnabled(false);
                }
            }
        }, mPasswordEditText);
    }

    /**
     * Reached from the eye icon through the binding, which passes the clicked view cast to
     * ImageView so its icon can be swapped.
     */
    void togglePasswordVisibleState(final ImageView iv) {
        if (mPasswordVisibleState) {
            // A new PasswordTransformationMethod masks the text, while null shows it as typed.
            mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
            iv.setImageResource(R.drawable.ic_password_hide);
        } else {
            mPasswordEditText.setTransformationMethod(null);
            iv.setImageResource(R.drawable.ic_password_visible);
        }
        mPasswordVisibleState = !mPasswordVisibleState;
        // Changing the transformation method moves the caret, so it is put back after the last
        // character.
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
    }

    /**
     * The result arrives later through modifyLoginPwdCallback once the presenter's request
     * succeeds.
     */
    void updatePassword() {
        String password = mPasswordEditText.getText().toString().trim();
        if (StringUtils.isEmpty(password) || Tool.isHasTChar(password)) {
            // The phone number and verification code come unchanged from the intent read in
            // parserIntent.
            mPresenter.resetLoginPassword(phoneStr, password, verifyCode);
        } else {
            ToastUtil.showShortToast(R.string.toast_password_error);
        }
    }

    @Override
    public void modifyLoginPwdCallback() {
        ToastUtil.showSuccessWithMsg(getString(R.string.toast_modify_success));
        // RESULT_OK lets the calling screen tell a completed change apart from a back press.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_update_login_password);
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests first, so a late response cannot call back into a destroyed
        // activity.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
