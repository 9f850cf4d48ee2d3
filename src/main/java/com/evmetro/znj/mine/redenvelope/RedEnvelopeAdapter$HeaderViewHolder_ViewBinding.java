/*
 * Binds the header holder's mEnableAmount MoneyTextView from the header view and nulls it on
 * unbind; a second unbind throws because the target is cleared first.
 */
package com.evmetro.znj.mine.redenvelope;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class RedEnvelopeAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private RedEnvelopeAdapter.HeaderViewHolder target;

  public RedEnvelopeAdapter$HeaderViewHolder_ViewBinding(RedEnvelopeAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    // Throws if red_envelope_header_amount is missing from the header layout or is not a
    // MoneyTextView.
    target.mEnableAmount = Utils.findRequiredViewAsType(source, R.id.red_envelope_header_amount, "field 'mEnableAmount'", MoneyTextView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopeAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnableAmount = null;
  }
}
