/*
 * Binds PaymentActivity's four view fields by id and clears them again. The one-argument
 * constructor looks views up in the activity's decor view. unbind nulls the fields and forgets the
 * target, and a second unbind throws.
 */
package com.evmetro.znj.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.settings.widget.PasswordView;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type; the string names
    // the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mAmountLabel = Utils.findRequiredViewAsType(source, R.id.payment_amount_label, "field 'mAmountLabel'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'mAmount'", TextView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.payment_password_view, "field 'mPasswordView'", PasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Once target is nulled, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAmountLabel = null;
    target.mAmount = null;
    target.mPasswordView = null;
  }
}
