/*
 * Real-name authentication form. The user enters a name and an ID number, typed on the attached
 * key pad, and onNextStep checks both locally before asking the presenter for a token. When the
 * token arrives, the activity submits the same fields for authentication. Success leads to
 * toResult, while three specific API error codes open the result screen with that code instead.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.CheckIdCard;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.KeyboardHelper;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 刷脸(实人)认证：填写姓名与身份证号，向服务器取实人认证的凭证后提交认证。
 * 人脸采集由外部的实人认证 SDK 完成，这里只有它的替身，故取得凭证后直接按姓名与身份证号认证。
 */
public class FaceIdentifyActivity extends BaseActivity<AuthenticationContract.Presenter>
        implements AuthenticationContract.View {

    ToolbarActionbar actionbar;
    EditText userNameEt;
    EditText idNumEt;
    TextView bindPhone;
    AwesomeTextView tips;
    AwesomeTextView nextStep;
    KeyboardView mKeyboardView;

    private AuthenticationPresenter mPresenter;
    private int authType;
    private boolean isFromRefund;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Defaults to authentication type 4 and to not having been reached from a refund.
        authType = getIntent().getIntExtra("key_auth_type", 4);
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_face_identify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionbar.setTitle(R.string.settings_real_name_auth);
        bindPhone.setText(SharedPreferenceManager.instance().getPhone());
        new KeyboardHelper(this, mKeyboardView).attachTo(idNumEt);
        mPresenter = new AuthenticationPresenter(this);
    }

    void onNextStep() {
        String name = userNameEt.getText().toString().trim();
        // Upper-cased so that a trailing lowercase x passes CheckIdCard.
        String idNum = idNumEt.getText().toString().trim().toUpperCase();
        // The name is checked before the ID, so at most one toast shows per attempt.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(R.string.toast_input_name);
            return;
        }
        if (!new CheckIdCard(idNum).validate()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_id_error));
            return;
        }
        mPresenter.getAliCloudRPToken(name, idNum);
    }

    @Override
    public void onGetAliCloudRPToken(AliCloudRPTokenBean bean) {
        // The bean is not read. The fields are read again, so any edits made while the token was
        // loading are what get submitted.
        mPresenter.doAuthentication(userNameEt.getText().toString().trim(),
                idNumEt.getText().toString().trim().toUpperCase());
    }

    @Override
    public void doZMCertifiy(ZMCertifyBean bean) {
    }

    @Override
    public void launchCZMCertfyResult(int code) {
        // Code 0 opens nothing.
        if (code != 0) {
            NavigationUtil.realNameAuthenticationResult(this, code);
        }
    }

    @Override
    public void showErrorCallback(Throwable e) {
        // Errors that are not an ApiException count as code 0 and go to the default handling.
        int code = e instanceof ApiException ? ((ApiException) e).getCode() : 0;
        // Only these three codes open the result screen with the code; all other errors use the
        // base error display.
        if (code == 11001 || code == 11002 || code == 11003) {
            launchCZMCertfyResult(code);
        } else {
            super.showErrorCallback(e);
        }
    }

    @Override
    public void toResult() {
        // Opens the result screen as successful, reports RESULT_OK to the caller, and closes this
        // form.
        NavigationUtil.realNameAuthenticationResult(this, true, isFromRefund);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned the presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
