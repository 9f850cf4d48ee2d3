/*
 * ButterKnife binding for the pay-way layout. It stores the balance text and the pay-way text
 * views found by id, and unbind clears them.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class PayWayLayout_ViewBinding implements Unbinder {
  private PayWayLayout target;

  public PayWayLayout_ViewBinding(PayWayLayout target) {
    // The layout is its own root, so the views are searched among the layout's own children.
    this(target, target);
  }

  public PayWayLayout_ViewBinding(PayWayLayout target, View source) {
    this.target = target;

    target.mBalanceTextView = Utils.findRequiredViewAsType(source, R.id.pay_way_balance, "field 'mBalanceTextView'", PlaceHolderTextView.class);
    target.mPayWayTextView = Utils.findRequiredViewAsType(source, R.id.pay_way_text, "field 'mPayWayTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PayWayLayout target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceTextView = null;
    target.mPayWayTextView = null;
  }
}
