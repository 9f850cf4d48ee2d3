/*
 * ButterKnife binding for SubOrderLayout: the constructor fills the layout's store name, product
 * flexbox, fee block, note and shipping-fee fields from the matching ids, and unbind sets them
 * back to null. The private target links the two calls and is cleared on the first unbind.
 */
package com.evmetro.znj.locallife.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.list.SingleOrderFeeLayout;

public class SubOrderLayout_ViewBinding implements Unbinder {
  private SubOrderLayout target;

  /**
   * Passing the layout twice makes it both the object whose fields are set and the view tree that
   * is searched.
   */
  public SubOrderLayout_ViewBinding(SubOrderLayout target) {
    this(target, target);
  }

  public SubOrderLayout_ViewBinding(SubOrderLayout target, View source) {
    this.target = target;

    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.pay_store_name, "field 'mStoreName'", TextImageView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.pay_flexbox_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    // The fee block is bound as SingleOrderFeeLayout, so the layout file must declare that class
    // at this id or the lookup throws.
    target.mSingleOrderFeeLayout = Utils.findRequiredViewAsType(source, R.id.pay_single_order_fee, "field 'mSingleOrderFeeLayout'", SingleOrderFeeLayout.class);
    target.mNoteContainer = Utils.findRequiredViewAsType(source, R.id.pay_note_container, "field 'mNoteContainer'", RelativeLayout.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.pay_note, "field 'mNote'", EditText.class);
    target.mShippingFeeContainer = Utils.findRequiredViewAsType(source, R.id.pay_shipping_fee, "field 'mShippingFeeContainer'", RelativeLayout.class);
    target.mShippingFeeTextView = Utils.findRequiredViewAsType(source, R.id.pay_shipping_fee_tv, "field 'mShippingFeeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SubOrderLayout target = this.target;
    // A second unbind finds target already null and throws, so each binding releases its views
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreName = null;
    target.mFlexboxLayout = null;
    target.mSingleOrderFeeLayout = null;
    target.mNoteContainer = null;
    target.mNote = null;
    target.mShippingFeeContainer = null;
    target.mShippingFeeTextView = null;
  }
}
