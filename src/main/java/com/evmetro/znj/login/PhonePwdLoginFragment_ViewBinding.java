/*
 * Binds PhonePwdLoginFragment's views and click handlers on top of the base fragment's bindings.
 * The constructor looks up the visibility toggle, the forget-password link and the mode toggle,
 * stores the first two into the fragment's fields and routes clicks to its methods. Each clicked
 * view is also kept in a field so unbind can detach its listener. unbind reverses this and then
 * delegates to the parent binding.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PhonePwdLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private PhonePwdLoginFragment target;

  private View view2131297358;

  private View view2131298789;

  private View view2131298893;

  public PhonePwdLoginFragment_ViewBinding(final PhonePwdLoginFragment target, View source) {
    // The parent binding runs first, so inherited fields such as the password field are set before
    // this class's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView takes a description string that names the field and method it serves.
    view = Utils.findRequiredView(source, R.id.iv_show_hide_pwd, "field 'mShowOrHidePwdButton' and method 'onShowOrHidePwdClick'");
    target.mShowOrHidePwdButton = Utils.castView(view, R.id.iv_show_hide_pwd, "field 'mShowOrHidePwdButton'", ImageView.class);
    view2131297358 = view;
    // Clicks go through DebouncingOnClickListener, which filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowOrHidePwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwd' and method 'onForgetPassword'");
    target.mForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
    view2131298789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
    // The mode toggle has no field on the fragment; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_toggle_login_mode, "method 'onToggleLoginModeClick'");
    view2131298893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToggleLoginModeClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhonePwdLoginFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowOrHidePwdButton = null;
    target.mForgetPwd = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131298789.setOnClickListener(null);
    view2131298789 = null;
    view2131298893.setOnClickListener(null);
    view2131298893 = null;

    super.unbind();
  }
}
