/*
 * Looks up WaitingPaymentActivity's toolbar by id, assigns it to mToolbar, and clears that field
 * on unbind.
 */
package com.evmetro.znj.mine.order.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class WaitingPaymentActivity_ViewBinding implements Unbinder {
  private WaitingPaymentActivity target;

  public WaitingPaymentActivity_ViewBinding(WaitingPaymentActivity target) {
    // Searches the decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WaitingPaymentActivity_ViewBinding(WaitingPaymentActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
  }

  @Override
  public void unbind() {
    WaitingPaymentActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
