/*
 * Lets the user pick a real-name authentication method, then moves on to the identification screen
 * or to the result screen. Each choice passes a type code (1, 2 or 4) to the presenter's
 * checkAuthState, and the answer comes back through onCheckAuthState. The camera-based choice
 * first asks for camera and vibrate permissions. The key_from_refund flag is read in parserIntent
 * and passed on to the identification screen and to the first-success result screen. Any child
 * screen that returns RESULT_OK closes this one too.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class KindsOfAuthActivity extends BaseActivity<AuthenticationContract.Presenter> implements
    AuthenticationContract.KindsView {
  private AuthenticationPresenter mAuthenticationPresenter;
  /**
   * True when opened from the refund flow; false when the extra is absent.
   */
  private boolean isFromRefund;

  /**
   * Filled by KindsOfAuthActivity_ViewBinding; initView dereferences it, so the binding has to be
   * in place by then.
   */
  ToolbarActionbar mActionbar;

  @Override
  protected void parserIntent() {
    super.parserIntent();
    isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initData();
  }

  private void initData() {
    // The auth buttons call into this presenter, so it has to exist before a click is handled.
    mAuthenticationPresenter = new AuthenticationPresenter(this);
  }

  private void initView() {
    mActionbar.setActionBarBg(R.color.transparent);
    mActionbar.hideDivider();
    mActionbar.setTitle(R.string.settings_real_name_auth, R.color.white);
    mActionbar.setLefDrawable(R.drawable.ic_back_press);
    TranslucentBarUtils.setStatusBarColor(getWindow(), Color.BLACK);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_kinds_of_auth);
  }

  // Auth type 2: Alipay face recognition
  public void authWithAlipayFace() {
    checkAuthState(2);
  }

  // Auth type 1: ID card
  public void authWithId() {
    checkAuthState(1);
  }

  // Auth type 4: AliCloud real-person verification, needs camera access
  public void authAliCloudRP() {
    // checkAuthState(4) runs only once both permissions are granted; on denial the toast shows the
    // list of denied permission names.
    Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
        Manifest.permission.VIBRATE).build(), new AcpListener() {
      @Override public void onGranted() {
        checkAuthState(4);
      }

      @Override public void onDenied(List<String> permissions) {
        ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
      }
    });
  }

  private void checkAuthState(int type) {
    mAuthenticationPresenter.checkAuthState(type);
  }

  @Override
  public void onCheckAuthState(int type, Boolean isFirst) {
    // isFirst is unboxed here, so the presenter must pass a non-null value.
    if (isFirst) {
      // Passes the chosen type and the refund flag on to the identification screen.
      NavigationUtil.toFaceIdentify(this, type, isFromRefund);
    } else {
      // 11002: already authenticated
      NavigationUtil.realNameAuthenticationResult(this, 11002);
    }
  }

  @Override
  public void toResult() {
    // Opens the result screen as a first success, then closes this chooser.
    NavigationUtil.realNameAuthenticationResult(this, true, isFromRefund);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any child that finishes with RESULT_OK also closes this screen, whatever the request code.
    if (resultCode == RESULT_OK) {
      finish();
    }
  }
}
