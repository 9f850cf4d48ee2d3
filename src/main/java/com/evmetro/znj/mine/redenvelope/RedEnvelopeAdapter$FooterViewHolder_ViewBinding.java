/*
 * Binds the footer holder's mFooter TextView from the row view and releases it on unbind; the
 * target reference is cleared first, so a second unbind throws.
 */
package com.evmetro.znj.mine.redenvelope;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RedEnvelopeAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private RedEnvelopeAdapter.FooterViewHolder target;

  public RedEnvelopeAdapter$FooterViewHolder_ViewBinding(RedEnvelopeAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no red_envelope_footer view or it is not a TextView; the quoted field
    // name appears in that error.
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.red_envelope_footer, "field 'mFooter'", TextView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopeAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooter = null;
  }
}
