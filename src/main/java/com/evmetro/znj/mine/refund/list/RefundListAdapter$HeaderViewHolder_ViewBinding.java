/*
 * Binds the refund list header's three views into a HeaderViewHolder and nulls them on unbind: the
 * available balance, the state filter control and the time sort control. Only the two-argument
 * constructor exists, so the caller must pass the inflated header view as the root.
 */
package com.evmetro.znj.mine.refund.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class RefundListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RefundListAdapter.HeaderViewHolder target;

  public RefundListAdapter$HeaderViewHolder_ViewBinding(RefundListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mAvailableBalance = Utils.findRequiredViewAsType(source, R.id.refund_list_enable_balance, "field 'mAvailableBalance'", MoneyTextView.class);
    target.mStateFilter = Utils.findRequiredViewAsType(source, R.id.refund_list_state_filter, "field 'mStateFilter'", TextImageView.class);
    target.mTimeSort = Utils.findRequiredViewAsType(source, R.id.refund_list_time_sort, "field 'mTimeSort'", TextImageView.class);
  }

  @Override
  public void unbind() {
    RefundListAdapter.HeaderViewHolder target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvailableBalance = null;
    target.mStateFilter = null;
    target.mTimeSort = null;
  }
}
