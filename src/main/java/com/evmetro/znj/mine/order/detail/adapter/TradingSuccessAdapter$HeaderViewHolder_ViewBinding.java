/*
 * Binds the two AwesomeTextView buttons of the trading-success header view holder, mQueryOrder
 * under quer_order and mGoon under go_on, and clears them on unbind.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class TradingSuccessAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TradingSuccessAdapter.HeaderViewHolder target;

  /**
   * A view holder has no window, so only the form that takes an explicit source view exists.
   */
  public TradingSuccessAdapter$HeaderViewHolder_ViewBinding(TradingSuccessAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mQueryOrder = Utils.findRequiredViewAsType(source, R.id.quer_order, "field 'mQueryOrder'", AwesomeTextView.class);
    target.mGoon = Utils.findRequiredViewAsType(source, R.id.go_on, "field 'mGoon'", AwesomeTextView.class);
  }

  @Override
  public void unbind() {
    TradingSuccessAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQueryOrder = null;
    target.mGoon = null;
  }
}
