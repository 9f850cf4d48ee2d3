/*
 * Assigns the QR order detail screen's toolbar and five text views from the layout and clears them
 * again on unbind. Each id is required, so a layout that lacks any of them fails during binding
 * with a message naming the field.
 */
package com.evmetro.znj.mine.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

public class OrderDetailQRCodeActivity_ViewBinding implements Unbinder {
  private OrderDetailQRCodeActivity target;

  public OrderDetailQRCodeActivity_ViewBinding(OrderDetailQRCodeActivity target) {
    // The decor view root means the lookups search the whole window, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailQRCodeActivity_ViewBinding(OrderDetailQRCodeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarActionbar.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.qr_order_shop_name, "field 'mShopName'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.qr_order_amount, "field 'mAmount'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.qr_order_no, "field 'mOrderNo'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.qr_order_pay_time, "field 'mPayTime'", TextView.class);
    target.mPayCategory = Utils.findRequiredViewAsType(source, R.id.qr_order_pay_category, "field 'mPayCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailQRCodeActivity target = this.target;
    // Unbinding twice is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShopName = null;
    target.mAmount = null;
    target.mOrderNo = null;
    target.mPayTime = null;
    target.mPayCategory = null;
  }
}
