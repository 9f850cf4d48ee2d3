/*
 * Connects the two option rows in the modify options fragment to their click handlers and detaches
 * them again on unbind.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class LockPatternMofifyOptionFragment_ViewBinding implements Unbinder {
  private LockPatternMofifyOptionFragment target;

  private View rememberPwdView;
  private View forgetPwdView;

  /**
   * Utils.findRequiredView throws when either id is missing from the layout, so both rows must
   * exist in fragment_lock_pattern_modify_options.
   */
  public LockPatternMofifyOptionFragment_ViewBinding(final LockPatternMofifyOptionFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify_pattern_remember_password, "method 'onClickRememberPwd'");
    rememberPwdView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap opens one
    // screen only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRememberPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_pattern_forget_password, "method 'onClickForgetUnLockPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetUnLockPwd();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws rather than passing silently, and clearing target first makes that
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners keeps the views from holding the fragment through the anonymous
    // listener classes.
    rememberPwdView.setOnClickListener(null);
    rememberPwdView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
