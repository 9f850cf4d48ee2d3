/*
 * Base for login activities: onCreate creates the LoginPresenter and preference manager,
 * parserIntent reads an optional target class name, and the presenter's callbacks are handled
 * here. After a successful unlock the presenter is asked for user info. On login success it clears
 * the remaining unlock count, shows a toast, announces the login by broadcast and event bus, then
 * either forwards the same intent to the target class or returns RESULT_OK. Several view callbacks
 * here are left empty.
 */
package com.evmetro.znj.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.ButeUtil;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public abstract class BaseLoginActivity extends BaseActivity<LoginContract.Presenter>
    implements View.OnClickListener, LoginContract.View, UnLockCallback {
  protected LoginPresenter mPresenter;
  protected SharedPreferenceManager preferenceManager;
  /**
   * Fully qualified name of the activity to open after login; null or empty means return a result
   * instead.
   */
  private String targetClassName;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPresenter = new LoginPresenter(this);
    preferenceManager = SharedPreferenceManager.instance();
  }

  @Override protected void parserIntent() {
    targetClassName = getIntent().getStringExtra("intent_key_string");
  }

  /**
   * All notifications go out before onFinishAndStartTarget finishes this activity.
   */
  @Override public void showLoginSuccess() {
    Util.remvoeRemainUnlockCount();
    ToastUtil.showShortToast(R.string.login_success);
    sendBroadcast(new Intent(Constants.Action.LOGIN_ACTION));
    EventBusUtil.postEvent(new EventBean<Integer>(5));

    ButeUtil.reloginGalnefenTopic();
    onFinishAndStartTarget();
  }

  @Override public void onSuccessUnlock() {
    mPresenter.getUserInfo();
  }

  @Override public void onFailureForLoginMultipleAccounts() {
    // do nothing
  }

  @Override public void onSwitchLoginWay(boolean showSMS) {
    // do nothing
  }

  /**
   * Reuses the incoming intent, extras included, retargeted at the named class, then finishes. If
   * the class is not found the stack trace is printed and the activity stays open.
   */
  public void onFinishAndStartTarget() {
    if (!StringUtils.isEmpty(targetClassName)) {
      try {
        Class<?> mClass = Class.forName(targetClassName);
        getIntent().setClass(BaseLoginActivity.this, mClass);
        startActivity(getIntent());
        finish();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    } else {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override protected void setContentView() {
    setContentView(R.layout.activity_login);
  }

  @Override public void onClick(View v) {
    // do nothing
  }

  /**
   * Releases the presenter's subscriptions before the base class tears down.
   */
  @Override protected void onDestroy() {
    mPresenter.unSubscribe();
    super.onDestroy();
  }
}
