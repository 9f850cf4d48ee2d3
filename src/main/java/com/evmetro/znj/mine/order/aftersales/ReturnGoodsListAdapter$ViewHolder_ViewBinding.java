/*
 * Wires the four views of one after-sales list row into the adapter's ViewHolder fields and
 * releases them on unbind. Each lookup is required, so a row layout that lacks one of these ids
 * fails while binding instead of leaving a null field.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;

public class ReturnGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReturnGoodsListAdapter.ViewHolder target;

  /**
   * source is the inflated row view. Unlike the activity bindings there is no decor-view
   * constructor, so the holder must pass its own item view.
   */
  public ReturnGoodsListAdapter$ViewHolder_ViewBinding(ReturnGoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.return_goods_store_name, "field 'mStoreName'", TextView.class);
    target.mProductLayout = Utils.findRequiredViewAsType(source, R.id.return_goods_product_layout, "field 'mProductLayout'", OrderProductLayout.class);
    target.mOrderStatusLayout = Utils.findRequiredViewAsType(source, R.id.return_goods_status_layout, "field 'mOrderStatusLayout'", ReturnGoodsStatusLayout.class);
    target.mStatusLabel = Utils.findRequiredViewAsType(source, R.id.return_goods_status_label, "field 'mStatusLabel'", OrderStatusLabelView.class);
  }

  @Override
  public void unbind() {
    ReturnGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mStoreName = null;
    target.mProductLayout = null;
    target.mOrderStatusLayout = null;
    target.mStatusLabel = null;
  }
}
