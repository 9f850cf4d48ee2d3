/*
 * SMS-code variant of the login form, built on BaseLoginFragment. It swaps the password field for
 * a digits-only code field of up to six characters, shows the send-code button and the agreement
 * tip, and accepts codes of 4 to 6 characters. Tapping send validates the phone and asks the
 * presenter for a code. The presenter's showNewUser callback then starts a countdown that disables
 * the button until it finishes. Hiding, destroying the view or destroying the fragment cancels the
 * timer or unsubscribes the presenter.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Layout;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class PhoneSmsLoginFragment extends BaseLoginFragment<LoginContract.Presenter> implements LoginContract.PhoneSmsView {

    TextView mObtainVerifyCode, mLoginTips;

    private CountDownTimer mCountDownTimer;
    /**
     * Set through setPresenter by LoginPresenter.setPhoneSmsView. Until then the send-code tap
     * does nothing.
     */
    LoginContract.Presenter mPresenter;

    public static PhoneSmsLoginFragment newInstance() {
        return new PhoneSmsLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer is created once per fragment, before the views exist, so its callbacks must
        // tolerate a view that is not yet or no longer bound.
        initCountDownTimer();
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        mLoginTips.setOnTouchListener(mOnTouchListener);
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Converts the tap point to a character offset in the laid-out text. For example, if 《
            // is at index 8 and 》 at 14, a tap landing on offsets 8 to 14 opens the agreement.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                TextView tv = (TextView) v;
                Layout layout = tv.getLayout();
                // Without a layout there is nothing to measure, so the touch is left unhandled.
                if (layout == null) return false;

                int x = (int) event.getX();
                int y = (int) event.getY();
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);

                String text = mLoginTips.getText().toString();
                int indexStart = text.indexOf("《");
                int indexEnd = text.indexOf("》");
                if (offset >= indexStart && offset <= indexEnd) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", Util.getString(R.string.register_protocol));
                    bundle.putString("key_url", Constants.Agreement.USER_AGREEMENT);
                    NavigationUtil.toUserAgreement(getContext(), bundle);
                }
            }
            // Every other event, including touches outside the brackets, is reported as handled.
            return true;
        }
    };

    @Override
    protected void setUpView() {
        super.setUpView();
        mObtainVerifyCode.setVisibility(View.VISIBLE);
        mLoginTips.setVisibility(View.VISIBLE);
        mLoginMode.setText(R.string.login_pwd_sign_in);
        // The length cap of 6 matches the upper bound in isEnablePwdOrSms.
        mPasswordOrSmsEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6)});
        mPasswordOrSmsEditText.setHint(R.string.login_verify_code);
        mPasswordOrSmsEditText.setInputType(80);
        mPasswordOrSmsEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    @Override
    protected boolean isEnablePwdOrSms(int textLength) {
        // For example, 3 digits keep login disabled, while 4, 5 or 6 enable it.
        return textLength >= 4 && textLength <= 6;
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void initCountDownTimer() {
        // Started with 60. Each tick shows the remaining value in the button text, and finishing
        // restores the button.
        mCountDownTimer = new CountDownTimer(60) {
            @Override
            protected void onStart() {
                mObtainVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long remaining) {
                String text = Util.getString(R.string.register_reobtain_verification_code, remaining);
                mObtainVerifyCode.setText(text);
                mObtainVerifyCode.setTextColor(Util.resolveColor(R.color.color_dddddd_gray));
            }

            @Override
            protected void onFinish() {
                resetObtainVerifyCode();
            }
        };
    }

    private void resetObtainVerifyCode() {
        // Guards the case where the countdown finishes after the view has been destroyed.
        if (mObtainVerifyCode == null) return;
        mObtainVerifyCode.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    private void cancelDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void execCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    public String getReferrerPhone() {
        // Always null here, so the referrer check in checkParams is skipped and
        // onSubmitLoginRequest sends null as the invitation code.
        return null;
    }

    @Override
    protected boolean checkParams(String phone) {
        if (!super.checkParams(phone)) {
            return false;
        }

        // The referrer is validated only when one is present. The base phone check must pass
        // first.
        if (!StringUtils.isEmpty(getReferrerPhone()) && !Tool.isPhone(getReferrerPhone())) {
            ToastUtil.showShortToast(R.string.register_recommender_phone_error);
            return false;
        }
        return true;
    }

    public void onToggleLoginModeClick() {
        if (mLoginModeListener != null) {
            mLoginModeListener.showPhonePwdMode();
        }
    }

    @Override
    protected void onSubmitLoginRequest() {
        if (mListener != null) {
            mListener.onLoginForPhoneVCode(getPhone(), getPasswordOrSms(), getReferrerPhone());
        }
    }

    public void onObtainVCodeClick() {
        if (!checkParams(getPhone())) return;
        if (mPresenter != null) {
            // The type string "phonevalidatecodelogin" is passed to the code request as is.
            mPresenter.obtainVerifyCodeBySmsLogin(getPhone(), "phonevalidatecodelogin");
        }
    }

    @Override
    public void showNewUser(boolean newUser) {
        // The flag is ignored: any successful code request starts the countdown.
        execCountDown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            cancelDownTime();
            // Hiding the fragment both stops the timer and restores the button, so returning to
            // SMS mode lets the user request a code at once.
            resetObtainVerifyCode();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only the timer. The button may already be unbound, so it is not reset here.
        cancelDownTime();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Pending presenter requests are disposed before the fragment finishes destroying.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
