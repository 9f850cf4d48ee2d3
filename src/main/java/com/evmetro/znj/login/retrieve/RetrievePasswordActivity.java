/*
 * Runs the forgot-password screen, where the user enters a phone number and an SMS code. The
 * activity checks the input before handing each request to RetrievePwdPresenter, which calls back
 * on success or failure. A successful code request starts a countdown that disables the resend
 * view, and a confirmed code opens the modify-password screen with the phone and code. The next
 * button is enabled only when the watcher's flag is true and the trimmed phone has exactly 11
 * characters.
 */
package com.evmetro.znj.login.retrieve;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 忘记密码
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePwdContract.Presenter> implements RetrievePwdContract.View {

    /**
     * These views are assigned by RetrievePasswordActivity_ViewBinding, and onCreate uses them
     * right after super.onCreate, so they must be bound by then.
     */
    ToolbarActionbar mToolbar;

    EditText mPhoneEditText;

    EditText mVerifyCodeEditText;

    AwesomeTextView mObtainVerifyCode;
    Button mNextButton;

    /**
     * Passed to CountDownTimer as the length of the resend countdown.
     */
    private final int MINUTE = 60;

    private RetrievePwdPresenter mPresenter;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.retrieve_password);
        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {

            @Override
            public void onEditTextInput(List<EditText> editTextList) {

            }

            @Override
            public void onTextChanged(List<EditText> editTextList, boolean isNotificationListener) {
                // trim removes only leading and trailing spaces, so an 11-digit number enables the
                // button when the flag is true, while 10 digits or a false flag disables it and
                // grays it out.
                boolean isFill = isNotificationListener && mPhoneEditText.getText().toString().trim().length() == 11;
                ViewUtils.setBackgroundDrawable(mNextButton, Util.getDrawable(isFill
                        ? R.drawable.bg_red_shadow : R.drawable.bg_gray_shadow));
                mNextButton.setEnabled(isFill);
            }
        }, mPhoneEditText, mVerifyCodeEditText);

        // The timer is built once here and reused for every code request.
        initCountDownTimer();

        mPresenter = new RetrievePwdPresenter(this);
    }

    private void execCountDown() {
        mCountDownTimer.start();
    }

    private void initCountDownTimer() {
        mCountDownTimer = new CountDownTimer(MINUTE) {

            @Override
            protected void onStart() {
                mObtainVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining value from each tick is cast to int and formatted into the
                // re-obtain label.
                String time = getSecondStr((int) millisUntilFinished);
                mObtainVerifyCode.setText(time);
            }

            @Override
            protected void onFinish() {
                // When the countdown ends, the label is restored and the view becomes clickable
                // again.
                resetObtaionVCode();
            }
        };
    }

    private void resetObtaionVCode() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    private String getSecondStr(int second) {
        return Util.getString(R.string.register_reobtain_verification_code, second);
    }

    public void obtainVerifyCode() {
        String phone = mPhoneEditText.getText().toString().trim();
        // The empty check comes before the format check so the user gets a separate message for a
        // blank field.
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_number);
            return;
        }

        boolean isPhone = Tool.isPhone(phone);
        if (!isPhone) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }

        mPresenter.obtainVerifyCode(mPhoneEditText.getText().toString().trim());
    }

    /**
     * Only the phone is checked here; the code is passed on as entered, even if empty, and the
     * presenter's check decides.
     */
    public void onNextStep() {
        String phone = mPhoneEditText.getText().toString().trim();
        String verifyCode = mVerifyCodeEditText.getText().toString().trim();
        boolean isPhone = Tool.isPhone(phone);
        if (!isPhone) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }

        mPresenter.checkVerifyCode(phone, verifyCode);
    }

    private void toModifyLoginPwd() {
        String phone = mPhoneEditText.getText().toString().trim();
        String verifycode = mVerifyCodeEditText.getText().toString().trim();

        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", phone);
        // The verification code is carried under the key intent_key_string next to the phone.
        bundle.putString("intent_key_string", verifycode);
        NavigationUtil.toModifyLoginPwd(this, bundle);
        // finish keeps Back from returning to this screen once the code is accepted.
        finish();
    }

    @Override
    public void checkVerifyCodeCallback() {
        toModifyLoginPwd();
    }

    @Override
    public void obtainVerifyCodeErrorCallback() {
        // Cancelling on error leaves the resend view in whatever state the timer had set, and the
        // cancel does nothing if no countdown is running.
        cancelCountDownTimer();
    }

    @Override
    public void obtainVerifyCodeSuccessCallback() {
        execCountDown();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are dropped before the timer is cancelled, so neither can reach the
        // view after it is destroyed.
        mPresenter.unSubscribe();
        cancelCountDownTimer();
        super.onDestroy();
    }

    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_retrieve_password);
    }
}
