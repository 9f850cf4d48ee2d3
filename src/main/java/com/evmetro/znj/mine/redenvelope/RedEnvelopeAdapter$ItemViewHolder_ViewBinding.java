/*
 * Binds the five views of a red envelope list row (expiry text, icon, amount, name and checkbox
 * image) onto an item view holder, and nulls them all on unbind.
 */
package com.evmetro.znj.mine.redenvelope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class RedEnvelopeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RedEnvelopeAdapter.ItemViewHolder target;

  public RedEnvelopeAdapter$ItemViewHolder_ViewBinding(RedEnvelopeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or the view has another type, so
    // the row layout must contain all five with these classes.
    target.mExpireTime = Utils.findRequiredViewAsType(source, R.id.red_envelope_expire_time, "field 'mExpireTime'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.red_envelope_icon, "field 'mIcon'", ImageView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.red_envelope_amount, "field 'mAmount'", MoneyTextView.class);
    target.mRedEnvelopeName = Utils.findRequiredViewAsType(source, R.id.red_envelope_name, "field 'mRedEnvelopeName'", TextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.red_envelope_checkbox, "field 'mCheckbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopeAdapter.ItemViewHolder target = this.target;
    // The target is read and cleared before the fields are nulled, so a repeated unbind fails fast
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpireTime = null;
    target.mIcon = null;
    target.mAmount = null;
    target.mRedEnvelopeName = null;
    target.mCheckbox = null;
  }
}
