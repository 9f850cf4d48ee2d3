/*
 * Binds the coupon container LinearLayout inside RegoodsCouponLayout and nulls it on unbind.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.znj.R;

public class RegoodsCouponLayout_ViewBinding implements Unbinder {
  private RegoodsCouponLayout target;

  public RegoodsCouponLayout_ViewBinding(RegoodsCouponLayout target) {
    // The layout serves as its own root, so the lookup searches within the layout itself.
    this(target, target);
  }

  public RegoodsCouponLayout_ViewBinding(RegoodsCouponLayout target, View source) {
    this.target = target;

    target.couponView = Utils.findRequiredViewAsType(source, R.id.regoods_coupon_container, "field 'couponView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegoodsCouponLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponView = null;
  }
}
