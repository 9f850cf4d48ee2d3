/*
 * Binds one order row of UserOrderListAdapter.ViewHolder to its views by id and nulls them on
 * unbind.
 */
package com.evmetro.znj.mine.order.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;

public class UserOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserOrderListAdapter.ViewHolder target;

  public UserOrderListAdapter$ViewHolder_ViewBinding(UserOrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Here the store-name view must be a TextImageView, while the detail adapter's holder binds
    // the same id as a plain TextView.
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.imb_store_name, "field 'mStoreName'", TextImageView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_product_list, "field 'mFlexboxLayout'", FlexboxLayout.class);
    // The fee layout's inner views are bound by SingleOrderFeeLayout_ViewBinding, not here.
    target.mOrderFeeLayout = Utils.findRequiredViewAsType(source, R.id.slayout_order_fee, "field 'mOrderFeeLayout'", SingleOrderFeeLayout.class);
    target.mOrderStatusLayout = Utils.findRequiredViewAsType(source, R.id.orderlist_status_layout, "field 'mOrderStatusLayout'", OrderStatusLayout.class);
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.ostatus_label, "field 'mStatusLabel'", OrderStatusLabelView.class);
  }

  @Override
  public void unbind() {
    UserOrderListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreName = null;
    target.mFlexboxLayout = null;
    target.mOrderFeeLayout = null;
    target.mOrderStatusLayout = null;
    target.mStatusLabel = null;
  }
}
