/*
 * Collects a name and an ID number for real-name authentication and hands them to the presenter.
 * One text watcher, attached to both fields, filters the name through Tool.filterCharByZw and
 * enables doAuth only while both fields have text. doAuthentication checks the ID number locally
 * with CheckIdCard before calling the presenter. Success leads to the result screen through
 * toResult, and API errors 11001 to 11003 open the result screen with that code. The ID field is
 * attached to a custom keyboard through KeyboardHelper.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.CheckIdCard;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.KeyboardHelper;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class RealNameAuthenticationActivity
    extends BaseActivity<AuthenticationContract.Presenter>
    implements AuthenticationContract.View {
  private AuthenticationPresenter mPresenter;
  private boolean isFromRefund;

  @Override
  protected void parserIntent() {
    super.parserIntent();
    isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
  }
  /**
   * Shared by name and identityId, so it reads both fields directly instead of using the s
   * argument.
   */
  private final TextWatcher textWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      String text = name.getText().toString();
      String orig = Tool.filterCharByZw(text);
      // The field is rewritten only when the filter removed something.
      if (!text.equals(orig)) {
        // Detaching first keeps setText from calling back into this watcher.
        name.removeTextChangedListener(this);
        name.setText(orig);
        name.addTextChangedListener(this);
        name.setSelection(orig.length());
      }
      // Checked after filtering, so a name made only of removed characters counts as empty and
      // keeps doAuth disabled.
      if (TextUtils.isEmpty(name.getText().toString()) || TextUtils.isEmpty(
          identityId.getText().toString())) {
        doAuth.setEnabled(false);
      } else {
        doAuth.setEnabled(true);
      }
    }

    @Override public void afterTextChanged(Editable s) {

    }
  };
  ToolbarActionbar mToolbar;
  View normalBox;
  View retryBox;
  AwesomeTextView authBack;
  AwesomeTextView authGiveUp;
  AwesomeTextView authRetry;
  AwesomeTextView doAuth;
  EditText name;
  EditText identityId;

  TextView errorText;

  KeyboardView mKeyboardView;

  String error11001;
  String error11002;
  String error11003;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initData();
  }

  private void initData() {
    mPresenter = new AuthenticationPresenter(this);
  }

  private void initView() {
    mToolbar.setTitle(R.string.settings_real_name_auth);
    // Starts disabled; only the text watcher enables it.
    doAuth.setEnabled(false);
    name.addTextChangedListener(textWatcher);
    identityId.addTextChangedListener(textWatcher);
    KeyboardHelper helper = new KeyboardHelper(this, mKeyboardView);
    helper.attachTo(identityId);
  }

  void doAuthentication() {
    // Here the local name holds the ID-number text, while this.name is the name field.
    String name = this.identityId.getText().toString();
    // The upper-cased value is what validate checks, but the presenter still receives the ID text
    // as typed.
    CheckIdCard idcard = new CheckIdCard(name.toUpperCase());
    if (!idcard.validate()) {
      ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_id_error));
      return;
    }
    mPresenter.doAuthentication(this.name.getText().toString(), name);
  }

  void giveUp() {
    finish();
  }

  void retry() {
    retryBox.setVisibility(View.GONE);
    normalBox.setVisibility(View.VISIBLE);
    // Clearing both fields fires the watcher, which disables doAuth again.
    name.setText("");
    identityId.setText("");
    name.requestFocus();
  }

  @Override
  public void showLoading() {
    // If mProgressUtil is null, no loading indicator is shown.
    if (null != mProgressUtil) {
      mProgressUtil.showLoading(this, false);
    }
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_real_name_authentication);
  }

  @Override
  public void toResult() {
    // Opens the result screen as a first success with the refund flag, then closes the form.
    NavigationUtil.realNameAuthenticationResult(this, true, isFromRefund);
    finish();
  }

  @Override
  public void showErrorCallback(Throwable e) {
    // Errors that are not an ApiException produce no message here.
    if (e instanceof ApiException) {
      int code = ((ApiException) e).getCode();
      // Authentication error codes are shown on the result page
      if (code == 11001
          || code == 11002
          || code == 11003) {
        // The form is reset to its normal state before the result screen opens, so this screen
        // shows the input form underneath.
        retryBox.setVisibility(View.GONE);
        normalBox.setVisibility(View.VISIBLE);
        NavigationUtil.realNameAuthenticationResult(this, code);
      } else {
        // Other API codes fall back to the base class's handling.
        super.showErrorCallback(e);
      }
    }
  }

  @Override
  public void onGetAliCloudRPToken(final AliCloudRPTokenBean bean) {

  }

  @Override
  public void doZMCertifiy(ZMCertifyBean bean) {

  }

  @Override
  public void launchCZMCertfyResult(int code) {

  }
}
