/*
 * ButterKnife binding for SummaryAmountLayout: the constructor binds the total amount, the coupon
 * and red envelope containers and amounts, and the shipping fee view to the layout's fields, and
 * unbind nulls them. The lookups run in the constructor, so the views must already be inflated
 * under the layout when the binding is created.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class SummaryAmountLayout_ViewBinding implements Unbinder {
  private SummaryAmountLayout target;

  /**
   * The layout acts as both target and source, so ids are searched within its own view tree.
   */
  public SummaryAmountLayout_ViewBinding(SummaryAmountLayout target) {
    this(target, target);
  }

  public SummaryAmountLayout_ViewBinding(SummaryAmountLayout target, View source) {
    this.target = target;

    target.mOrderTotalAmount = Utils.findRequiredViewAsType(source, R.id.summary_total_amount, "field 'mOrderTotalAmount'", MoneyTextView.class);
    target.mCouponsContainer = Utils.findRequiredViewAsType(source, R.id.summary_coupons_container, "field 'mCouponsContainer'", RelativeLayout.class);
    target.mRedEnvelopeContainer = Utils.findRequiredViewAsType(source, R.id.summary_red_envelope_container, "field 'mRedEnvelopeContainer'", RelativeLayout.class);
    // Both amount fields expect PlaceHolderTextView; a different class at these ids makes the
    // lookup throw.
    target.mUseCouponsAmount = Utils.findRequiredViewAsType(source, R.id.summary_coupons_amount, "field 'mUseCouponsAmount'", PlaceHolderTextView.class);
    target.mUseRedEnvelopesAmount = Utils.findRequiredViewAsType(source, R.id.summary_red_envelope_amount, "field 'mUseRedEnvelopesAmount'", PlaceHolderTextView.class);
    target.mShippingFeeTextView = Utils.findRequiredViewAsType(source, R.id.summary_shipping_fee, "field 'mShippingFeeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SummaryAmountLayout target = this.target;
    // Throws on a repeated unbind, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTotalAmount = null;
    target.mCouponsContainer = null;
    target.mRedEnvelopeContainer = null;
    target.mUseCouponsAmount = null;
    target.mUseRedEnvelopesAmount = null;
    target.mShippingFeeTextView = null;
  }
}
