/*
 * Shows the second login step, where the user enters an SMS verification code for the phone number
 * taken from the hosting LoginActivity. A countdown timer, created once in onCreate and cancelled
 * in onDestroyView, disables the "obtain code" button and rewrites its label on each tick until it
 * finishes and resets. The enable rule for the complete button is checked on every text change of
 * the code field. Clicks on the back arrow, the obtain-code button and the complete button are all
 * forwarded to the host's View.OnClickListener, which tells them apart by the view it receives.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.CountDownTimer;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class ConfirmLoginFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.confirm_login_tips_phone)
    TextView mPhoneTextView;
    @BindView(R.id.confirm_login_edit_text)
    EditText mVerifyCodeEditText;
    @BindView(R.id.confirm_login_obtain_vcode)
    AwesomeTextView mObtainVerifyCode;
    @BindView(R.id.confirm_login_button)
    AwesomeTextView mCompleteButton;

    /**
     * Host activity's click handler, set only if the context implements View.OnClickListener;
     * while null, back, obtain-code and complete clicks do nothing beyond local UI changes.
     */
    private View.OnClickListener listener;
    private CountDownTimer mCountDownTimer;

    public ConfirmLoginFragment(){}

    public static ConfirmLoginFragment newInstance(){
        ConfirmLoginFragment fragment = new ConfirmLoginFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCountDownTimer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof View.OnClickListener) {
            listener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar.setTitle(R.string.login_phone_sms_valify);
        // Requires the host to be a LoginActivity, otherwise this cast throws ClassCastException;
        // the raw phone is passed through Tool.getPhone before display.
        mPhoneTextView.setText(Tool.getPhone((((LoginActivity) getContext()).getPhone()))); // 手机号码
        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View view) {
                if (listener != null) {
                    listener.onClick(view);
                }
                // Returns true in every case, whether or not a listener is attached.
                return true;
            }
        });

        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> list, boolean isEmpty) {
                // Enabled only when the watcher's flag is true and the field holds at least 4
                // characters, e.g. "123" keeps the button disabled while "1234" enables it.
                boolean result = (isEmpty && mVerifyCodeEditText.getText().length() >= 4);
                mCompleteButton.setEnabled(result);
            }

            @Override
            public void onEditTextInput(List<EditText> list) {
            }
        }, mVerifyCodeEditText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_login;
    }

    private void execCountDown(){
        mCountDownTimer.start();
    }

    private void initCountDownTimer() {
        // Constructed with 60; its onStart hook disables the obtain-code button so a new code
        // can't be requested until onFinish re-enables it.
        mCountDownTimer = new CountDownTimer(60) {
            @Override
            protected void onStart() {
                mObtainVerifyCode.setEnabled(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // The tick value is narrowed to int and formatted into the "re-obtain" string
                // resource, replacing the button label on each tick.
                String second = getSecondStr((int) millisUntilFinished);
                mObtainVerifyCode.setText(second);
            }

            @Override
            protected void onFinish() {
                resetObtaionVCode();
            }
        };
    }

    private void resetObtaionVCode() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
    }

    @NonNull
    private String getSecondStr(int millisUntilFinished) {
        return Util.getString(R.string.register_reobtain_verification_code,
                millisUntilFinished);
    }

    public String getVerifyCode(){
        return mVerifyCodeEditText.getText().toString().trim();
    }

    @OnClick(R.id.confirm_login_obtain_vcode)
    public void onObtainVCodeClick(){
        // The countdown starts before the host is notified, so the button is already locked while
        // the host handles the request.
        execCountDown();
        if(listener != null){
            listener.onClick(mObtainVerifyCode);
        }
    }

    @OnClick(R.id.confirm_login_button)
    public void onCompleteClick(){
        if (listener != null) {
            listener.onClick(mCompleteButton);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so the timer doesn't write to views that are being torn down; the
        // timer object itself lives until the fragment is destroyed.
        mCountDownTimer.cancel();
    }

}
