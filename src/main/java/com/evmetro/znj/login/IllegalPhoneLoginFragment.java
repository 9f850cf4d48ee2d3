/*
 * Handles the extra verification step when a login is rejected because the phone number is linked
 * to several accounts. It receives the phone and password through fragment arguments and asks the
 * presenter to send a login code. It starts a countdown on the request button once the presenter
 * reports success via sendVerifyCodeSuccess. The finish button is enabled only when at least four
 * characters are entered, and pressing it hands phone, password and code to the host
 * OnSubmitListener; the toolbar back action goes to the host's OnClickListener.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.os.Bundle;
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

public class IllegalPhoneLoginFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.IllegalPhoneView {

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
   * Built in onCreate and cancelled in onDestroyView; its start disables the request button and
   * its finish restores the label and re-enables it.
   */
  private CountDownTimer mCountDownTimer;//验证码倒计时

  OnSubmitListener mSubmitListener;

  LoginContract.Presenter mPresenter;

  private String phone;
  private String password;

  View.OnClickListener mListener;

  /**
   * The argument keys here must match the ones read back in parserIntent.
   */
  public static IllegalPhoneLoginFragment newInstance(String phone, String password) {
    IllegalPhoneLoginFragment fragment = new IllegalPhoneLoginFragment();
    Bundle bundle = new Bundle();
    bundle.putString("intent_key_phone", phone);
    bundle.putString("key_last_password", password);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    parserIntent();
    initCountDownTimer();
  }

  /**
   * 获取意图传递过来的参数
   */
  private void parserIntent() {
    Bundle bundle = getArguments();
    // Without arguments both fields stay null and are passed on as null.
    if(bundle != null) {
      phone = bundle.getString("intent_key_phone");
      password = bundle.getString("key_last_password");
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Each host interface is optional; when the context lacks one, the matching action does
    // nothing.
    if(context instanceof View.OnClickListener) {
      mListener = (View.OnClickListener)context;
    }
    if(context instanceof OnSubmitListener) {
      mSubmitListener = (OnSubmitListener)context;
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mToolbar.setTitle(R.string.login_phone_sms_valify);

    mPhoneTextView.setText(Tool.getPhone(phone));

    mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
      @Override
      public boolean onBackPressed(View backView) {
        // Back on the toolbar is forwarded to the host listener; true is returned even when none
        // is set.
        if(mListener != null) {
          mListener.onClick(backView);
        }
        return true;
      }
    });

    new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
      @Override
      public void onEditTextInput(List<EditText> editTexts) {

      }

      @Override
      public void onTextChanged(List<EditText> editTexts, boolean isAllEdited) {
        // Example: with "123" the button stays disabled; typing a fourth character enables it.
        boolean enable = (isAllEdited && mVerifyCodeEditText.getText().length() >= 4);
        mCompleteButton.setEnabled(enable);
      }
    }, mVerifyCodeEditText);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_confirm_login;
  }

  @Override
  public void setPresenter(LoginContract.Presenter presenter) {
    mPresenter = presenter;
  }

  private void execCountDown() {
    mCountDownTimer.start();
  }

  private void initCountDownTimer() {
    // Constructed with 60; each tick writes the remaining value into the reobtain-code label.
    mCountDownTimer = new CountDownTimer(60) {
      @Override
      protected void onStart() {
        mObtainVerifyCode.setEnabled(false);
      }

      @Override
      public void onTick(long second) {
        String str = Util.getString(R.string.register_reobtain_verification_code, second);
        mObtainVerifyCode.setText(str);
      }

      @Override
      protected void onFinish() {
        mObtainVerifyCode.setText(R.string.register_obtain_verification_code);
        mObtainVerifyCode.setEnabled(true);
      }
    };
  }

  public String getVerifyCode() {
    return mVerifyCodeEditText.getText().toString().trim();
  }

  /**
   * 验证码发送成功
   */
  @Override
  public void sendVerifyCodeSuccess() {
    // The countdown starts only after the presenter confirms sending, not on the click itself, so
    // a failed send leaves the button enabled.
    execCountDown();
  }

  /**
   * 点击获取验证码
   */
  @OnClick(R.id.confirm_login_obtain_vcode)
  public void onObtainVCodeClick() {
    if(mPresenter != null) {
      // Requests a code of type "login" for the phone from the arguments; nothing happens if no
      // presenter has been set.
      mPresenter.obtainVerifyCode(phone, "login");
    }
  }

  /**
   * 完成
   */
  @OnClick(R.id.confirm_login_button)
  public void onCompleteClick() {
    if(mSubmitListener != null) {
      // The code is trimmed by getVerifyCode before being passed to the host.
      mSubmitListener.onLoginForPhonePwdVCode(phone, password, getVerifyCode());
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if(mCountDownTimer != null) {
      // Stopping the timer here keeps ticks from updating the request button after its view is
      // gone.
      mCountDownTimer.cancel();
    }
  }

  @Override
  public void onDestroy() {
    if(mPresenter != null) {
      // The presenter's subscriptions end with the fragment itself, not with its view.
      mPresenter.unSubscribe();
    }
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mSubmitListener = null;
    mListener = null;
  }
}
