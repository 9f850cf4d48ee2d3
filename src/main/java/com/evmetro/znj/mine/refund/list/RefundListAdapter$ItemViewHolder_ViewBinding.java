/*
 * Binds one refund list row's amount, date and state views into an ItemViewHolder from that row's
 * root view, and nulls them on unbind. Every lookup is required, so a row layout that lacks one of
 * the three ids fails when the binder is built.
 */
package com.evmetro.znj.mine.refund.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class RefundListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RefundListAdapter.ItemViewHolder target;

  public RefundListAdapter$ItemViewHolder_ViewBinding(RefundListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'mAmount'", MoneyTextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.refund_date, "field 'mDate'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.refund_state, "field 'mState'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above.
    this.target = null;

    target.mAmount = null;
    target.mDate = null;
    target.mState = null;
  }
}
