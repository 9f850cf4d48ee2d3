/*
 * Binds PhoneSmsLoginFragment's views from the inflated layout. The constructor first lets
 * BaseLoginFragment_ViewBinding wire its own share, then looks up the verify-code and tips text
 * views and hooks two click handlers, keeping each clicked view so unbind can detach its listener.
 * unbind reverses this, clearing this class's fields and listeners before handing off to the base
 * unbind, and it can succeed only once.
 */
package com.evmetro.znj.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class PhoneSmsLoginFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private PhoneSmsLoginFragment target;

  private View view2131298833;

  private View view2131298893;

  public PhoneSmsLoginFragment_ViewBinding(final PhoneSmsLoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the view is fetched once and cast
    // afterwards.
    view = Utils.findRequiredView(source, R.id.tv_obtain_verify_code, "field 'mObtainVerifyCode' and method 'onObtainVCodeClick'");
    target.mObtainVerifyCode = Utils.castView(view, R.id.tv_obtain_verify_code, "field 'mObtainVerifyCode'", TextView.class);
    view2131298833 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // finished with the first, so a quick double tap asks for the code once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObtainVCodeClick();
      }
    });
    target.mLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_sms_login_tips, "field 'mLoginTips'", TextView.class);
    // The toggle view is needed only for its click, so no fragment field receives it.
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
    PhoneSmsLoginFragment target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mObtainVerifyCode = null;
    target.mLoginTips = null;

    view2131298833.setOnClickListener(null);
    view2131298833 = null;
    view2131298893.setOnClickListener(null);
    view2131298893 = null;

    // The base binding's fields are cleared last, after this subclass's own state.
    super.unbind();
  }
}
