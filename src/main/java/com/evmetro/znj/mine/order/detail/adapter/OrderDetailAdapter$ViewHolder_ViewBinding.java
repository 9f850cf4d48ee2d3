/*
 * Binds the views of one order card in OrderDetailAdapter.ViewHolder and nulls them in unbind. The
 * ids match those in UserOrderListAdapter$ViewHolder_ViewBinding. Here, though, mStoreName must be
 * a plain TextView, and an extra rel_shop_title row is required.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;
import com.evmetro.znj.mine.order.list.SingleOrderFeeLayout;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.ViewHolder target;

  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.imb_store_name, "field 'mStoreName'", TextView.class);
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.ostatus_label, "field 'mStatusLabel'", OrderStatusLabelView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_product_list, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mOrderStatusLayout = Utils.findRequiredViewAsType(source, R.id.orderlist_status_layout, "field 'mOrderStatusLayout'", OrderStatusLayout.class);
    target.mOrderFeeLayout = Utils.findRequiredViewAsType(source, R.id.slayout_order_fee, "field 'mOrderFeeLayout'", SingleOrderFeeLayout.class);
    // rel_shop_title must exist in this layout; if it is missing, holder creation throws.
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.rel_shop_title, "field 'shopTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreName = null;
    target.mStatusLabel = null;
    target.mFlexboxLayout = null;
    target.mOrderStatusLayout = null;
    target.mOrderFeeLayout = null;
    target.shopTitle = null;
  }
}
