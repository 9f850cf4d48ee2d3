/*
 * Verifies the user by SMS before moving on to another screen. The masked phone number is shown.
 * Tapping obtain asks VerifyCodePresenter to send a code and starts a 60-second countdown that
 * keeps the button disabled. Next checks the entered code with the same phone and type. On success
 * it relaunches this activity's own intent, aimed at the class named in intent_key_string, with
 * that extra replaced by the code. The timer and pending requests are cancelled in onDestroy.
 */
package com.evmetro.znj.mine.settings.vcode;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 短信安全验证：给当前手机号发验证码，验证通过后打开调用方要去的页面(intent_key_string 为其类名)，
 * 并把验证码以 intent_key_string 交给它
 */
public class SecurityVerificationActivity extends BaseActivity<BasePresenter> {

    /**
     * 60 * 1000 = 60000 ms, the wait before a new code can be requested.
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.security_verification_phone)
    TextView mPhoneTv;
    @BindView(R.id.security_verification_code)
    EditText mCodeEt;
    @BindView(R.id.security_verification_obtain)
    TextView mObtainTv;

    /**
     * Owned directly by this activity, which disposes its subscriptions in onDestroy.
     */
    private final VerifyCodePresenter mVerifyCodePresenter = new VerifyCodePresenter();
    private CountDownTimer mCountDownTimer;
    private String phone;
    private String type;
    private String targetClassName;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        phone = getIntent().getStringExtra("intent_key_phone");
        type = getIntent().getStringExtra("intent_key_type");
        // The same key later carries the verification code to the target screen.
        targetClassName = getIntent().getStringExtra("intent_key_string");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_security_verification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.security_verification);
        mPhoneTv.setText(getString(R.string.security_verification_phone, hidePhone(phone)));
    }

    private static String hidePhone(String phone) {
        // Numbers that are null or shorter than 11 characters are shown unmasked, with null shown
        // as an empty string.
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        // Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
        // 123****8901.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    @OnClick(R.id.security_verification_obtain)
    void obtainVerifyCode() {
        // No request is made without a phone number from the intent.
        if (StringUtils.isEmpty(phone)) {
            return;
        }
        // Disabled before the request so repeat taps cannot send again; it is re-enabled on error
        // here, or when the countdown finishes.
        mObtainTv.setEnabled(false);
        mVerifyCodePresenter.addSubscribe(mVerifyCodePresenter
                .obtainVCode(Constants.Url.OBTAIN_VERIFY_CODE, phone, type, this)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        startCountDown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mObtainTv.setEnabled(true);
                    }
                }));
    }

    private void startCountDown() {
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, so 45500 ms left gives 45.
                mObtainTv.setText(getString(R.string.register_reobtain_verification_code, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The button becomes usable again only after the full 60 seconds.
                mObtainTv.setEnabled(true);
                mObtainTv.setText(R.string.register_obtain_verification_code);
            }
        }.start();
    }

    @OnClick(R.id.security_verification_next)
    void next() {
        final String code = mCodeEt.getText().toString().trim();
        // Input is trimmed first, so whitespace alone counts as empty.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast(R.string.toast_input_verify_code);
            return;
        }
        mVerifyCodePresenter.addSubscribe(mVerifyCodePresenter
                .checkVCode(Constants.Url.CHECK_VERIFY_CODE, phone, code, type, this)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        toTarget(code);
                    }
                }));
    }

    private void toTarget(String code) {
        if (TextUtils.isEmpty(targetClassName)) {
            finish();
            return;
        }
        // Copying this intent forwards every extra it came with, including phone and type, to the
        // target.
        Intent intent = new Intent(getIntent());
        intent.setComponent(new ComponentName(this, targetClassName));
        // Overwrites the class name under intent_key_string with the verified code.
        intent.putExtra("intent_key_string", code);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelling stops onTick and onFinish from touching the views after destruction.
            mCountDownTimer.cancel();
        }
        mVerifyCodePresenter.unSubscribe();
        super.onDestroy();
    }
}
