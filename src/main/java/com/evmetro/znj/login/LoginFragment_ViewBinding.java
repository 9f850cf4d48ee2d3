/*
 * Connects a LoginFragment to its layout: the constructor resolves the required views, assigns the
 * bound fields, and attaches ButterKnife debouncing click listeners that call the fragment's
 * handlers. Five views get listeners and are kept here for unbinding; the forgot-password,
 * register and account-container views are only wired for clicks and have no fragment field.
 * unbind clears both the fragment fields and these listeners, and may be called only once.
 */
package com.evmetro.znj.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.widget.ClearEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; nulled by unbind to mark the bindings as cleared.
   */
  private LoginFragment target;

  private View view2131297439;
  private View view2131297438;
  private View view2131297434;
  private View view2131297435;
  private View view2131297432;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout lacks the id or the view has another type, so a
    // layout missing any of these views fails at bind time.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'mPhoneEditText'", ClearEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPasswordEditText'", ClearEditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    // The login button is both assigned to a field and given a click listener, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'mLoginButton' and method 'onLoginClick'");
    target.mLoginButton = Utils.castView(view, R.id.login_submit, "field 'mLoginButton'", Button.class);
    view2131297439 = view;
    // Debouncing suppresses rapid repeat taps, so a quick double tap produces one login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_show_hide_pwd, "field 'mShowOrHidePwdButton' and method 'onShowOrHidePwdClick'");
    target.mShowOrHidePwdButton = Utils.castView(view, R.id.login_show_hide_pwd, "field 'mShowOrHidePwdButton'", ImageView.class);
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOrHidePwdClick();
      }
    });
    // Looked up only to attach a click handler; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "method 'onForgetPassword'");
    view2131297434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_now_register, "method 'onRegisterClick'");
    view2131297435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    // Tapping the account container area calls the handler that hides the soft keyboard.
    view = Utils.findRequiredView(source, R.id.login_account_container, "method 'onHideKeyBoardClick'");
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideKeyBoardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEditText = null;
    target.mPasswordEditText = null;
    target.mToolbar = null;
    target.mLoginButton = null;
    target.mShowOrHidePwdButton = null;

    // Each held view has its listener removed before the reference is dropped, so no view keeps
    // calling into the unbound fragment.
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131297434.setOnClickListener(null);
    view2131297434 = null;
    view2131297435.setOnClickListener(null);
    view2131297435 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
  }
}
