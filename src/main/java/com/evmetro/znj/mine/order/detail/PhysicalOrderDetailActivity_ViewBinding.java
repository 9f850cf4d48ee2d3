/*
 * Binds the physical-order detail screen's status layout on top of the views bound by
 * BaseOrderActivity_ViewBinding, and clears it again in unbind.
 */
package com.evmetro.znj.mine.order.detail;

import android.view.View;

import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;

public class PhysicalOrderDetailActivity_ViewBinding extends BaseOrderActivity_ViewBinding {
  private PhysicalOrderDetailActivity target;

  /**
   * Searches the window's decor view, so any view in the activity's content can be found.
   */
  public PhysicalOrderDetailActivity_ViewBinding(PhysicalOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhysicalOrderDetailActivity_ViewBinding(PhysicalOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mOrderStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_status_layout, "field 'mOrderStatusLayout'", OrderStatusLayout.class);
  }

  @Override
  public void unbind() {
    PhysicalOrderDetailActivity target = this.target;
    // A second unbind throws; this field is cleared before super.unbind, so the base bindings are
    // released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderStatusLayout = null;

    super.unbind();
  }
}
