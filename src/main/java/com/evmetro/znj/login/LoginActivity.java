/*
 * Hosts the SMS and password login fragments in one container, switching between them with hide
 * and show, and routes their submit callbacks to the presenter's login requests. When the
 * presenter reports that a phone has several accounts, the container is replaced by
 * IllegalPhoneLoginFragment on the back stack, seeded with the password fragment's phone and
 * password. Back, including the toolbar's left button, pops that stack or finishes the activity.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.evmetro.lib.utils.BarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * 登录
 */

public class LoginActivity extends BaseLoginActivity implements OnSubmitListener, View.OnClickListener, BaseLoginFragment.LoginModeListener {

  private final static String[] TAGS = new String[]{"PhonePwdLoginFragment", "PhoneSmsLoginFragment"};

  private PhonePwdLoginFragment phonePwdFragment;
  private PhoneSmsLoginFragment phoneSmsFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BarUtils.setColorNoTranslucent(this, Util.resolveColor(R.color.white));
    BarUtils.setDarkMode(this);
    attachFragment();
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_login);
  }

  private void attachFragment() {
    // After recreation the fragment manager restores both fragments by tag; if both come back they
    // are reused and only the presenter is reconnected, so no duplicates are added to the
    // container.
    phoneSmsFragment = (PhoneSmsLoginFragment) getSupportFragmentManager().findFragmentByTag(TAGS[0]);
    phonePwdFragment = (PhonePwdLoginFragment) getSupportFragmentManager().findFragmentByTag(TAGS[1]);
    if (phoneSmsFragment != null && phonePwdFragment != null) {
      mPresenter.setPhoneSmsView(phoneSmsFragment);
      return;
    }
    phoneSmsFragment = PhoneSmsLoginFragment.newInstance();
    phonePwdFragment = PhonePwdLoginFragment.newInstance();

    // Both fragments are added at once and the SMS one is shown first, so mode switches are only
    // visibility changes that keep each fragment's input.
    getSupportFragmentManager().beginTransaction()
        .add(R.id.login_container, phoneSmsFragment, TAGS[0])
        .add(R.id.login_container, phonePwdFragment, TAGS[1])
        .hide(phonePwdFragment).show(phoneSmsFragment)
        .commit();

    mPresenter.setPhoneSmsView(phoneSmsFragment);
  }

  @Override
  public void onFailureForLoginMultipleAccounts() {
    // Phone and password are taken from the password fragment, whichever mode is showing.
    IllegalPhoneLoginFragment fragment = IllegalPhoneLoginFragment.newInstance(phonePwdFragment.getPhone(), phonePwdFragment.getPasswordOrSms());
    // addToBackStack lets onBackPressed return to the login fragments.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.login_container, fragment)
        .addToBackStack(null)
        .commit();

    // The presenter is pointed at the new fragment so sendVerifyCodeSuccess reaches it.
    mPresenter.setIllegalPhoneView(fragment);
  }

  @Override
  public void showPhonePwdMode() {
    getSupportFragmentManager().beginTransaction()
        .hide(phoneSmsFragment).show(phonePwdFragment)
        .commit();
  }

  public String getPhone() {
    return phonePwdFragment.getPhone();
  }

  @Override
  public void showPhoneSmsMode() {
    getSupportFragmentManager().beginTransaction()
        .hide(phonePwdFragment).show(phoneSmsFragment)
        .commit();
  }

  @Override
  public void onClick(View v) {
    if(v.getId() == R.id.toolbar_left) {
      onBackPressed();
    }
  }

  @Override
  public void onBackPressed() {
    FragmentManager fm = getSupportFragmentManager();
    // With the verification fragment on the back stack, back returns to the login fragments;
    // otherwise the activity closes.
    if(fm.getBackStackEntryCount() > 0) {
      fm.popBackStack();
    }else {
      finish();
    }
  }

  /**
   * 手机+密码 or 手机+短信验证码
   */
  @Override
  public void onLoginForPhonePwd(String phone, String password) {
    mPresenter.submitLoginRequest(phone, password);
  }

  @Override
  public void onLoginForPhoneVCode(String phone, String password, String verifyCode) {
    mPresenter.submitLoginRequest(phone, password, verifyCode);
  }

  /**
   * 手机+密码+验证码
   */
  @Override
  public void onLoginForPhonePwdVCode(String phone, String password, String verifyCode) {
    // Three-field login from the verification step uses the separate submitLoginRequest2 call.
    mPresenter.submitLoginRequest2(phone, password, verifyCode);
  }
}
