/*
 * Binds the toolbar, phone text, code input and obtain button of the SMS verification screen, and
 * wires clicks on the obtain and next views to obtainVerifyCode and next. unbind nulls the fields
 * and detaches both click listeners.
 */
package com.evmetro.znj.mine.settings.vcode;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class SecurityVerificationActivity_ViewBinding implements Unbinder {
  private SecurityVerificationActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners; the first is the obtain
   * button and the second the next button.
   */
  private View view2131626762;
  private View view2132056188;

  public SecurityVerificationActivity_ViewBinding(SecurityVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecurityVerificationActivity_ViewBinding(final SecurityVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.security_verification_phone, "field 'mPhoneTv'", TextView.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.security_verification_code, "field 'mCodeEt'", EditText.class);
    target.mObtainTv = Utils.findRequiredViewAsType(source, R.id.security_verification_obtain, "field 'mObtainTv'", TextView.class);
    // The obtain button is looked up twice: once as the mObtainTv field and again as a plain View
    // for its click handler.
    view = Utils.findRequiredView(source, R.id.security_verification_obtain, "method 'obtainVerifyCode'");
    view2131626762 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.obtainVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.security_verification_next, "method 'next'");
    view2132056188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhoneTv = null;
    target.mCodeEt = null;
    target.mObtainTv = null;

    // Removing the listeners drops their references to the activity, after which the view fields
    // are cleared too.
    view2131626762.setOnClickListener(null);
    view2131626762 = null;
    view2132056188.setOnClickListener(null);
    view2132056188 = null;
  }
}
