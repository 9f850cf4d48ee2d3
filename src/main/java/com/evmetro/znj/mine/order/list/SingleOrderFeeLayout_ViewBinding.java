/*
 * Connects SingleOrderFeeLayout's subtotal label, product count, fee and logistics-fee views to
 * its fields, and clears them on unbind.
 */
package com.evmetro.znj.mine.order.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;

public class SingleOrderFeeLayout_ViewBinding implements Unbinder {
  private SingleOrderFeeLayout target;

  public SingleOrderFeeLayout_ViewBinding(SingleOrderFeeLayout target) {
    // The layout is both target and source, so its own children are searched; binding must run
    // after those children have been inflated into it.
    this(target, target);
  }

  public SingleOrderFeeLayout_ViewBinding(SingleOrderFeeLayout target, View source) {
    this.target = target;

    target.mSubTotalLabel = Utils.findRequiredViewAsType(source, R.id.single_order_subtotal_label, "field 'mSubTotalLabel'", TextView.class);
    target.mProductCount = Utils.findRequiredViewAsType(source, R.id.single_order_product_count, "field 'mProductCount'", PlaceHolderTextView.class);
    // mOrderFee must be a MoneyTextView, and the count and logistics fields PlaceHolderTextViews;
    // a plain TextView under those ids throws.
    target.mOrderFee = Utils.findRequiredViewAsType(source, R.id.single_order_fee, "field 'mOrderFee'", MoneyTextView.class);
    target.mLogisticsFee = Utils.findRequiredViewAsType(source, R.id.single_order_logistics_fee, "field 'mLogisticsFee'", PlaceHolderTextView.class);
  }

  @Override
  public void unbind() {
    SingleOrderFeeLayout target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubTotalLabel = null;
    target.mProductCount = null;
    target.mOrderFee = null;
    target.mLogisticsFee = null;
  }
}
