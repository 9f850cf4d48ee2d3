/*
 * Defines the interfaces shared by the login screens and their presenter: the login, SMS and
 * multiple-account verification views, and the presenter calls for sending codes, submitting the
 * login forms and loading user info.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

/**
 * 登录
 */
public class LoginContract {

  //登录
  public interface View extends BaseView<Presenter> {

    /**
     * 登录失败，一个手机号关联多个账号
     */
    void onFailureForLoginMultipleAccounts();

    /**
     * 显示登录成功
     */
    void showLoginSuccess();
  }

  public interface PhoneSmsView extends BaseView<Presenter> {
    void showNewUser(boolean hasPassword);
  }

  //登录二次验证(多个账号)
  public interface IllegalPhoneView extends BaseView<Presenter> {

    void sendVerifyCodeSuccess();
  }

  public interface Presenter extends BasePresenter {

    void obtainVerifyCode(String phone, String type);

    void obtainVerifyCodeBySmsLogin(String phone, String type);

    void submitLoginRequest(String phone, String password);

    void submitLoginRequest(String phone, String password, String verifyCode);

    /**
     * LoginActivity calls this with the phone, password and verification code from the
     * multiple-account step.
     */
    void submitLoginRequest2(String phone, String phoneVCode, String VCode);

    void getUserInfo();
  }
}
