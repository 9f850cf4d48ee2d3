/*
 * Connects SubmitLayout's amount view and submit button to its fields. It also sends debounced
 * button taps to onSubmit. unbind clears the fields and the click listener, and it may run only
 * once.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class SubmitLayout_ViewBinding implements Unbinder {
  private SubmitLayout target;

  private View submitButtonView;

  public SubmitLayout_ViewBinding(SubmitLayout target) {
    // The layout serves as its own view source, so both ids are looked up among its children.
    this(target, target);
  }

  public SubmitLayout_ViewBinding(final SubmitLayout target, View source) {
    this.target = target;

    target.mRealAmount = Utils.findRequiredViewAsType(source, R.id.pay_real_amount, "field 'mRealAmount'", MoneyTextView.class);
    View submitButton = Utils.findRequiredView(source, R.id.pay_submit, "field 'mSubmit' and method 'onSubmit'");
    target.mSubmit = Utils.castView(submitButton, R.id.pay_submit, "field 'mSubmit'", Button.class);
    submitButtonView = submitButton;
    // Debouncing drops rapid repeat taps, so onSubmit is not run twice by a quick double tap.
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SubmitLayout target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealAmount = null;
    target.mSubmit = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
