/*
 * Connects the four views of a balance row to the fields of UserBalanceAdapter.ViewHolder: the
 * constructor looks each one up by id in the row view, and unbind clears them so the holder stops
 * referencing those views.
 */
package com.evmetro.znj.mine.balance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;

public class UserBalanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserBalanceAdapter.ViewHolder target;

  public UserBalanceAdapter$ViewHolder_ViewBinding(UserBalanceAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the field when
    // the id is absent or the view has another type.
    target.mOrderName = Utils.findRequiredViewAsType(source, R.id.balance_item_order_name, "field 'mOrderName'", TextView.class);
    target.mTradeAmount = Utils.findRequiredViewAsType(source, R.id.balance_item_trade_amount, "field 'mTradeAmount'", MoneyTextView.class);
    target.mPlusOrMinus = Utils.findRequiredViewAsType(source, R.id.balance_item_plus_or_minus, "field 'mPlusOrMinus'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.balance_item_date, "field 'mDate'", TextView.class);
  }

  @Override
  public void unbind() {
    UserBalanceAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderName = null;
    target.mTradeAmount = null;
    target.mPlusOrMinus = null;
    target.mDate = null;
  }
}
