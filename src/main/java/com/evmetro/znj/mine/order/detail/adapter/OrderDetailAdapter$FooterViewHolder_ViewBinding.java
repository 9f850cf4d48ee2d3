/*
 * Assigns the footer holder's SummaryAmountLayout from the order_amount_container view and
 * releases it on unbind.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;

public class OrderDetailAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.FooterViewHolder target;

  /**
   * Throws if the footer layout has no such id or the view is not a SummaryAmountLayout.
   */
  public OrderDetailAdapter$FooterViewHolder_ViewBinding(OrderDetailAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.amountLayout = Utils.findRequiredViewAsType(source, R.id.order_amount_container, "field 'amountLayout'", SummaryAmountLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.FooterViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountLayout = null;
  }
}
